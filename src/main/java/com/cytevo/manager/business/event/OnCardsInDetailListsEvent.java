/*
 * Delivers DetailListCardLayoutModel entries along with the action passed to EventBase; the list
 * is kept by reference with no copy or null check, so the getter returns the poster's own list.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DetailListCardLayoutModel;

import java.util.List;

/** Event posted back on the bus: cards in detail lists. */
public class OnCardsInDetailListsEvent extends EventBase {

    private final List<DetailListCardLayoutModel> cardsInLists;

    public OnCardsInDetailListsEvent(ActionBase action, List<DetailListCardLayoutModel> cardsInLists) {
        super(action);
        this.cardsInLists = cardsInLists;
    }

    public List<DetailListCardLayoutModel> getCardsInLists() {
        return cardsInLists;
    }
}
