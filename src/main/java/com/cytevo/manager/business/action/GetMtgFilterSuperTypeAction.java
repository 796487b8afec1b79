package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get mtg filter super type. */
public class GetMtgFilterSuperTypeAction extends ActionBase {

    public GetMtgFilterSuperTypeAction() {
        super();
    }
}
