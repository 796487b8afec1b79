/*
 * Wraps one FolderLayoutModel for the bus handler; the reference is stored as given, not copied,
 * so changes made to that object after posting show through the getter.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.FolderLayoutModel;

/** Action posted on the bus to edit folder. */
public class EditFolderAction extends ActionBase {

    private final FolderLayoutModel editFolder;

    public EditFolderAction(FolderLayoutModel editFolder) {
        super();
        this.editFolder = editFolder;
    }

    public FolderLayoutModel getEditFolder() {
        return editFolder;
    }
}
