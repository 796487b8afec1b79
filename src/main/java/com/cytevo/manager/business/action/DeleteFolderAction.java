/*
 * Carries one folder friendly id to the bus handler; the id is fixed at construction and passed on
 * without any check.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete folder. */
public class DeleteFolderAction extends ActionBase {

    private final String folderFriendlyId;

    public DeleteFolderAction(String folderFriendlyId) {
        super();
        this.folderFriendlyId = folderFriendlyId;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }
}
