package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get all expansions. */
public class GetAllExpansionsAction extends ActionBase {

    public GetAllExpansionsAction() {
        super();
    }
}
