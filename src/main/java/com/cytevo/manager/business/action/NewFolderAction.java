package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.FolderModel;

/** Action posted on the bus to add a new folder. */
public class NewFolderAction extends ActionBase {

    private final FolderModel newFolder;

    public NewFolderAction(FolderModel newFolder) {
        super();
        this.newFolder = newFolder;
    }

    public FolderModel getNewFolder() {
        return newFolder;
    }
}
