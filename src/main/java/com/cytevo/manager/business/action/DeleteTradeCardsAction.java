/*
 * Carries a list of friendly ids, held in a field named folderCardFriendlyIds, to the bus handler
 * as one request.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

import java.util.List;

/** Action posted on the bus to delete trade cards. */
public class DeleteTradeCardsAction extends ActionBase {

    private final List<String> folderCardFriendlyIds;

    public DeleteTradeCardsAction(List<String> folderCardFriendlyIds) {
        super();
        // The list is kept as passed, not copied, and may be null.
        this.folderCardFriendlyIds = folderCardFriendlyIds;
    }

    public List<String> getFolderCardFriendlyIds() {
        return folderCardFriendlyIds;
    }
}
