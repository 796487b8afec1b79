/*
 * Delivers a list of LayoutInfoModel cards along with the action passed to EventBase; the final
 * field keeps the caller's list itself, so the getter returns that same object.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.LayoutInfoModel;

import java.util.List;

/** Event posted back on the bus: card layout info. */
public class OnCardLayoutInfoEvent extends EventBase {

    private final List<LayoutInfoModel> cardLayoutInfo;

    public OnCardLayoutInfoEvent(ActionBase action, List<LayoutInfoModel> cardLayoutInfo) {
        super(action);
        this.cardLayoutInfo = cardLayoutInfo;
    }

    public List<LayoutInfoModel> getCardLayoutInfo() {
        return cardLayoutInfo;
    }
}
