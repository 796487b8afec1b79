/*
 * Carries a list of LayoutContentModel entries along with the action passed to EventBase; the list
 * is stored by reference, with no copy or null check, and is returned unchanged by the getter.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.LayoutContentModel;

import java.util.List;

/** Event posted back on the bus: card layout content. */
public class OnCardLayoutContentEvent extends EventBase {

    private final List<LayoutContentModel> cardLayoutContent;

    public OnCardLayoutContentEvent(ActionBase action, List<LayoutContentModel> cardLayoutContent) {
        super(action);
        this.cardLayoutContent = cardLayoutContent;
    }

    public List<LayoutContentModel> getCardLayoutContent() {
        return cardLayoutContent;
    }
}
