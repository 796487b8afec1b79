package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get decks. */
public class GetDecksAction extends ActionBase {

    public GetDecksAction() {
        super();
    }
}
