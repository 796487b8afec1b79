/*
 * Bundles four inputs for a folder's card list: the folder friendly id, a query, a grouping flag
 * and an ordering string, all fixed at construction and passed on unchecked.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cards in folder. */
public class GetCardsInFolderAction extends ActionBase {

    private final String folderFriendlyId;
    private final String query;
    private final boolean isGrouped;
    private final String orderBy;

    /**
     * query and orderBy are both String, so swapping them at a call site compiles without error.
     */
    public GetCardsInFolderAction(String folderFriendlyId, String query, boolean isGrouped, String orderBy) {
        super();
        this.folderFriendlyId = folderFriendlyId;
        this.query = query;
        this.isGrouped = isGrouped;
        this.orderBy = orderBy;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }

    public String getQuery() {
        return query;
    }

    public boolean getIsGrouped() {
        return isGrouped;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
