package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get dragon rider rewards. */
public class GetDragonRiderRewardsAction extends ActionBase {

    public GetDragonRiderRewardsAction() {
        super();
    }
}
