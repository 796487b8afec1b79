package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get dashboard decks. */
public class GetDashboardDecksAction extends ActionBase {

    public GetDashboardDecksAction() {
        super();
    }
}
