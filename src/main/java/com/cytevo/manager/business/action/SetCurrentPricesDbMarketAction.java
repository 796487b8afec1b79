package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to set current prices db market. */
public class SetCurrentPricesDbMarketAction extends ActionBase {

    public SetCurrentPricesDbMarketAction() {
        super();
    }
}
