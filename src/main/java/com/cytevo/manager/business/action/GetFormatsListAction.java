package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get formats list. */
public class GetFormatsListAction extends ActionBase {

    public GetFormatsListAction() {
        super();
    }
}
