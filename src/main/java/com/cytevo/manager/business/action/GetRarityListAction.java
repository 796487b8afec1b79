package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get rarity list. */
public class GetRarityListAction extends ActionBase {

    public GetRarityListAction() {
        super();
    }
}
