package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get provider price labels. */
public class GetProviderPriceLabelsAction extends ActionBase {

    public GetProviderPriceLabelsAction() {
        super();
    }
}
