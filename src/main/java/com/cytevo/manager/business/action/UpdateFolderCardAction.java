/*
 * Wraps one folder card model for an update. The reference is stored as given, so changes made to
 * the model after the action is built are seen by its reader.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.FolderCardModel;

/** Action posted on the bus to update folder card. */
public class UpdateFolderCardAction extends ActionBase {

    private final FolderCardModel folderCard;

    public UpdateFolderCardAction(FolderCardModel folderCard) {
        super();
        this.folderCard = folderCard;
    }

    public FolderCardModel getFolderCard() {
        return folderCard;
    }
}
