/*
 * Folder counterpart of the deck cover card action. It holds a layout id for the cover and a
 * folder's friendly id, both final, with the layout id first in the constructor.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to update folder cover card. */
public class UpdateFolderCoverCardAction extends ActionBase {

    private final long layoutId;
    private final String folderFriendlyId;

    public UpdateFolderCoverCardAction(long layoutId, String folderFriendlyId) {
        super();
        this.layoutId = layoutId;
        this.folderFriendlyId = folderFriendlyId;
    }

    public long getLayoutId() {
        return layoutId;
    }

    public String getFolderFriendlyId() {
        return folderFriendlyId;
    }
}
