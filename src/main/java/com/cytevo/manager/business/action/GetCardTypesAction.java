package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get card types. */
public class GetCardTypesAction extends ActionBase {

    private final String language;

    public GetCardTypesAction(String language) {
        super();
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
