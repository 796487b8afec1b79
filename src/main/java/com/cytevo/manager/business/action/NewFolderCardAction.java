package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.FolderCardModel;

/** Action posted on the bus to add a new folder card. */
public class NewFolderCardAction extends ActionBase {

    private final FolderCardModel newFolderCard;

    public NewFolderCardAction(FolderCardModel newFolderCard) {
        super();
        this.newFolderCard = newFolderCard;
    }

    public FolderCardModel getNewFolderCard() {
        return newFolderCard;
    }
}
