package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.AlertCardModel;

/** Action posted on the bus to add a new alert card. */
public class NewAlertCardAction extends ActionBase {

    private final AlertCardModel newAlertCard;

    public NewAlertCardAction(AlertCardModel newAlertCard) {
        super();
        this.newAlertCard = newAlertCard;
    }

    public AlertCardModel getNewAlertCard() {
        return newAlertCard;
    }
}
