/*
 * Carries a list of LayoutInfoModel query results along with the action passed to EventBase; the
 * final field holds the caller's list itself, not a copy.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.LayoutInfoModel;

import java.util.List;

/** Event posted back on the bus: cards query. */
public class OnCardsQueryEvent extends EventBase {

    private final List<LayoutInfoModel> cardsQuery;

    public OnCardsQueryEvent(ActionBase action, List<LayoutInfoModel> cardsQuery) {
        super(action);
        this.cardsQuery = cardsQuery;
    }

    public List<LayoutInfoModel> getCardsQuery() {
        return cardsQuery;
    }
}
