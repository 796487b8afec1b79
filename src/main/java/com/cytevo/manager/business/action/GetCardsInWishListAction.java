package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cards in wish list. */
public class GetCardsInWishListAction extends ActionBase {

    private final String query;

    public GetCardsInWishListAction(String query) {
        super();
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}
