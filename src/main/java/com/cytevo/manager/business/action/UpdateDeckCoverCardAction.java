/*
 * Holds a layout id to use as a deck's cover card, together with that deck's friendly id. Both are
 * final, taken in that order by the constructor and returned unchanged.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to update deck cover card. */
public class UpdateDeckCoverCardAction extends ActionBase {

    private final long layoutId;
    private final String deckFriendlyId;

    public UpdateDeckCoverCardAction(long layoutId, String deckFriendlyId) {
        super();
        this.layoutId = layoutId;
        this.deckFriendlyId = deckFriendlyId;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public String getDeckFriendlyId() {
        return deckFriendlyId;
    }
}
