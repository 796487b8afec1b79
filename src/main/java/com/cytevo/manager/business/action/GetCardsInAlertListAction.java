package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get the cards in the alert list, in the given order. */
public class GetCardsInAlertListAction extends ActionBase {

    private final String orderBy;

    public GetCardsInAlertListAction(String orderBy) {
        super();
        this.orderBy = orderBy;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
