/*
 * Batch form of moving folder cards: it holds a list of card models and one folder's friendly id.
 * The list is stored by reference, not copied, so later edits to the caller's list show through
 * getFolderCards. An empty or null list is accepted as is.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.FolderCardLayoutModel;

import java.util.List;

/** Action posted on the bus to move folder cards. */
public class MoveFolderCardsAction extends ActionBase {

    private final List<FolderCardLayoutModel> folderCards;
    private final String folderFriendlyId;

    public MoveFolderCardsAction(List<FolderCardLayoutModel> folderCards, String folderFriendlyId) {
        super();
        this.folderCards = folderCards;
        this.folderFriendlyId = folderFriendlyId;
    }

    public List<FolderCardLayoutModel> getFolderCards() {
        return folderCards;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }
}
