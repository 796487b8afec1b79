/*
 * Carries the folder list and, separately, the all-cards folder back with the requesting action.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.FolderLayoutModel;

import java.util.List;

/** Event posted back on the bus: folders. */
public class OnFoldersEvent extends EventBase {

    private final List<FolderLayoutModel> folders;
    /**
     * Kept apart from folders, so a reader that wants both must call both getters.
     */
    private final FolderLayoutModel allCardsFolder;

    public OnFoldersEvent(ActionBase action, List<FolderLayoutModel> folders, FolderLayoutModel allCardsFolder) {
        super(action);
        this.folders = folders;
        this.allCardsFolder = allCardsFolder;
    }

    public List<FolderLayoutModel> getFolders() {
        return folders;
    }

    public FolderLayoutModel getAllCardsFolder() {
        return allCardsFolder;
    }
}
