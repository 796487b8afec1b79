package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get mtg filter type. */
public class GetMtgFilterTypeAction extends ActionBase {

    public GetMtgFilterTypeAction() {
        super();
    }
}
