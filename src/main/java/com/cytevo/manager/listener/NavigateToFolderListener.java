package com.cytevo.manager.listener;

import com.cytevo.manager.business.model.FolderLayoutModel;

/**
 * Told when a folder of the inventory is opened.
 */
public interface NavigateToFolderListener {
    void navigateToFolder(FolderLayoutModel folderModel);
}
