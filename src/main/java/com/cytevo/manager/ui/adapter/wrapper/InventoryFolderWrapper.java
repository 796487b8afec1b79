/*
 * Pairs a folder layout model with the fixed item type 10 and keeps the listener that navigates to
 * a folder. The listener is set once in the constructor and handed out unchanged by its getter.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.listener.NavigateToFolderListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A folder of the inventory list, with the listener that opens it.
 */
public class InventoryFolderWrapper extends ItemWrapper<FolderLayoutModel> {

    public static final int TYPE = 10;

    private final NavigateToFolderListener navigateToFolderListener;

    public InventoryFolderWrapper(FolderLayoutModel model, NavigateToFolderListener navigateToFolderListener) {
        super(TYPE, model);
        this.navigateToFolderListener = navigateToFolderListener;
    }

    public NavigateToFolderListener getNavigateToFolderListener() {
        return navigateToFolderListener;
    }
}
