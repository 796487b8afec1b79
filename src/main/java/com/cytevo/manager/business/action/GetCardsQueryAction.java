/*
 * Carries a text query, a page number and a language string to the bus handler as one fixed
 * request.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cards query. */
public class GetCardsQueryAction extends ActionBase {

    private final String query;
    private final int page;
    private final String language;

    /**
     * query and language are both String, so swapping them compiles; page is taken as given with
     * no lower bound.
     */
    public GetCardsQueryAction(String query, int page, String language) {
        super();
        this.query = query;
        this.page = page;
        this.language = language;
    }

    public String getQuery() {
        return query;
    }

    public int getPage() {
        return page;
    }

    public String getLanguage() {
        return language;
    }
}
