package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get card languages. */
public class GetCardLanguagesAction extends ActionBase {

    public GetCardLanguagesAction() {
        super();
    }
}
