package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get mtg filter sub type. */
public class GetMtgFilterSubTypeAction extends ActionBase {

    public GetMtgFilterSubTypeAction() {
        super();
    }
}
