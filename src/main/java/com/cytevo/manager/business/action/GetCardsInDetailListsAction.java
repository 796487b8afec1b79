package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to get cards in detail lists. */
public class GetCardsInDetailListsAction extends ActionBase {

    private final long cardId;
    private final String folderType;

    public GetCardsInDetailListsAction(long cardId, String folderType) {
        super();
        this.cardId = cardId;
        this.folderType = folderType;
    }

    public long getCardId() {
        return cardId;
    }

    public String getFolderType() {
        return folderType;
    }
}
