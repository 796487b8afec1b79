package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cards in trade list. */
public class GetCardsInTradeListAction extends ActionBase {

    private final String query;

    public GetCardsInTradeListAction(String query) {
        super();
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
