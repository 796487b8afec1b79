/*
 * Abstract base that holds a search query text and an offset. Unlike the actions outside the
 * generated package, whose fields are final, both fields here have setters, so either can change
 * after construction.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get adv search result. */
public abstract class GetAdvSearchResultActionGenerated extends ActionBase {

    private String query;
    /**
     * Any int is accepted here, and the query is not checked for null or empty text.
     */
    private int offset;

    public GetAdvSearchResultActionGenerated(String query, int offset) {
        super();
        this.query = query;
        this.offset = offset;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
