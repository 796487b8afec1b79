/*
 * Describes moving one folder within the whole folder list to a given index. All three fields are
 * final and set once. The list itself is shared with the caller, not copied.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.FolderLayoutModel;

import java.util.List;

/** Action posted on the bus to update folder order. */
public class UpdateFolderOrderAction extends ActionBase {

    private final List<FolderLayoutModel> allFolders;
    private final FolderLayoutModel folderToOrder;
    /**
     * Any int is accepted. Nothing here bounds it by the size of allFolders or checks that
     * folderToOrder is in that list.
     */
    private final int moveToIndex;

    public UpdateFolderOrderAction(List<FolderLayoutModel> allFolders, FolderLayoutModel folderToOrder, int moveToIndex) {
        super();
        this.allFolders = allFolders;
        this.folderToOrder = folderToOrder;
        this.moveToIndex = moveToIndex;
    }

    public List<FolderLayoutModel> getAllFolders() {
        return allFolders;
    }

    public FolderLayoutModel getFolderToOrder() {
        return folderToOrder;
    }

    public int getMoveToIndex() {
        return moveToIndex;
    }
}
