package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get dragon rider balance. */
public class GetDragonRiderBalanceAction extends ActionBase {

    public GetDragonRiderBalanceAction() {
        super();
    }
}
