package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.SoldCardModel;

/** Action posted on the bus to add a new sold card from folder card. */
public class NewSoldCardFromFolderCardAction extends ActionBase {

    private final SoldCardModel soldCard;
    private final FolderCardModel folderCard;

    public NewSoldCardFromFolderCardAction(SoldCardModel soldCard, FolderCardModel folderCard) {
        super();
        this.soldCard = soldCard;
        this.folderCard = folderCard;
    }

    public SoldCardModel getSoldCard() {
        return soldCard;
    }

    public FolderCardModel getFolderCard() {
        return folderCard;
    }
}
