package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get tradelist export. */
public class GetTradelistExportAction extends ActionBase {

    public GetTradelistExportAction() {
        super();
    }
}
