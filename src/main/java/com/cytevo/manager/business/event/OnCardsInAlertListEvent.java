/*
 * Returns the AlertCardLayoutModel entries of an alert list along with the action passed to
 * EventBase; the list is stored as given, with no copy or null check, and handed back by the
 * getter.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.AlertCardLayoutModel;

import java.util.List;

/** Event posted back on the bus: cards in alert list. */
public class OnCardsInAlertListEvent extends EventBase {

    private final List<AlertCardLayoutModel> cardsInAlertList;

    public OnCardsInAlertListEvent(ActionBase action, List<AlertCardLayoutModel> cardsInAlertList) {
        super(action);
        this.cardsInAlertList = cardsInAlertList;
    }

    public List<AlertCardLayoutModel> getCardsInAlertList() {
        return cardsInAlertList;
    }
}
