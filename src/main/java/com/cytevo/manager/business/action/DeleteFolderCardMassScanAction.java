package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete folder card mass scan. */
public class DeleteFolderCardMassScanAction extends ActionBase {

    private final String folderCardFriendlyId;

    public DeleteFolderCardMassScanAction(String folderCardFriendlyId) {
        super();
        this.folderCardFriendlyId = folderCardFriendlyId;
    }

    public String getFolderCardFriendlyId() {
        return folderCardFriendlyId;
    }
}
