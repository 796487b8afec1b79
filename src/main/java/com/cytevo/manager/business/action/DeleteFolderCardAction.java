package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete folder card. */
public class DeleteFolderCardAction extends ActionBase {

    private final String folderCardFriendlyId;

    public DeleteFolderCardAction(String folderCardFriendlyId) {
        super();
        this.folderCardFriendlyId = folderCardFriendlyId;
    }

    public String getFolderCardFriendlyId() {
        return folderCardFriendlyId;
    }
}
