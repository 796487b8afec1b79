package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete alert card. */
public class DeleteAlertCardAction extends ActionBase {

    private final String alertCardFriendlyId;

    public DeleteAlertCardAction(String alertCardFriendlyId) {
        super();
        this.alertCardFriendlyId = alertCardFriendlyId;
    }

    public String getAlertCardFriendlyId() {
        return alertCardFriendlyId;
    }
}
