package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get rarities. */
public class GetRaritiesAction extends ActionBase {

    public GetRaritiesAction() {
        super();
    }
}
