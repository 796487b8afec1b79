package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cards in extra deck. */
public class GetCardsInExtraDeckAction extends ActionBase {

    private final String deckFriendlyId;
    private final String query;

    public GetCardsInExtraDeckAction(String deckFriendlyId, String query) {
        super();
        this.deckFriendlyId = deckFriendlyId;
        this.query = query;
    }

    public String getDeckFriendlyId() {
        return deckFriendlyId;
    }

    public String getQuery() {
        return query;
    }
}
