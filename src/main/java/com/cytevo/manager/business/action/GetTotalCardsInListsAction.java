package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get total cards in lists. */
public class GetTotalCardsInListsAction extends ActionBase {

    public GetTotalCardsInListsAction() {
        super();
    }
}
