package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get folder card info. */
public class GetFolderCardInfoAction extends ActionBase {

    private final String folderCardFriendlyId;

    public GetFolderCardInfoAction(String folderCardFriendlyId) {
        super();
        this.folderCardFriendlyId = folderCardFriendlyId;
    }

    public String getFolderCardFriendlyId() {
        return folderCardFriendlyId;
    }
}
