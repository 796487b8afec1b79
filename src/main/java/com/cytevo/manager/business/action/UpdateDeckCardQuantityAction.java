/*
 * Pairs a new quantity with the friendly id of the deck card it applies to. The constructor takes
 * the quantity first and the id second, which is the reverse of the folder card quantity action.
 * The quantity is stored without range checks.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to update deck card quantity. */
public class UpdateDeckCardQuantityAction extends ActionBase {

    private final int deckCardQuantity;
    private final String deckCardFriendlyId;

    public UpdateDeckCardQuantityAction(int deckCardQuantity, String deckCardFriendlyId) {
        super();
        this.deckCardQuantity = deckCardQuantity;
        this.deckCardFriendlyId = deckCardFriendlyId;
    }

    public int getDeckCardQuantity() {
        return deckCardQuantity;
    }

    public String getDeckCardFriendlyId() {
        return deckCardFriendlyId;
    }
}
