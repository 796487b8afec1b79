package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.AlertCardModel;

/** Action posted on the bus to edit alert card. */
public class EditAlertCardAction extends ActionBase {

    private final AlertCardModel alertCard;

    public EditAlertCardAction(AlertCardModel alertCard) {
        super();
        this.alertCard = alertCard;
    }

    public AlertCardModel getAlertCard() {
        return alertCard;
    }
}
