/*
 * Carries a folder's friendly id together with a layout info id for one request. Both values are
 * final, set only by the constructor and returned unchanged, with no checks on either.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get expanded cards in folder. */
public class GetExpandedCardsInFolderAction extends ActionBase {

    private final String folderFriendlyId;
    private final long layoutInfoId;

    public GetExpandedCardsInFolderAction(String folderFriendlyId, long layoutInfoId) {
        super();
        this.folderFriendlyId = folderFriendlyId;
        this.layoutInfoId = layoutInfoId;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }

    public long getLayoutInfoId() {
        return layoutInfoId;
    }
}
