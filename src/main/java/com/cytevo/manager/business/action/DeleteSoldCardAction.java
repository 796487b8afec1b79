package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete sold card. */
public class DeleteSoldCardAction extends ActionBase {

    private final String soldCardFriendlyId;

    public DeleteSoldCardAction(String soldCardFriendlyId) {
        super();
        this.soldCardFriendlyId = soldCardFriendlyId;
    }

    public String getSoldCardFriendlyId() {
        return soldCardFriendlyId;
    }
}
