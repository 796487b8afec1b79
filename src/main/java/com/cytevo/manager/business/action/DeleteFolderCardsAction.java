/*
 * Carries a list of folder card friendly ids to the bus handler.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

import java.util.List;

/** Action posted on the bus to delete folder cards. */
public class DeleteFolderCardsAction extends ActionBase {

    private final List<String> folderCardFriendlyIds;

    public DeleteFolderCardsAction(List<String> folderCardFriendlyIds) {
        super();
        // The caller's list is kept itself, not copied, so later changes to that list show through
        // the getter.
        this.folderCardFriendlyIds = folderCardFriendlyIds;
    }

    public List<String> getFolderCardFriendlyIds() {
        return folderCardFriendlyIds;
    }
}
