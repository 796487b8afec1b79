package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.listener.InventoryListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A grouped folder card (all printings of one card) shown as a joint row (view type 4); a tap
 * expands it.
 */
public class InventoryCardListJointWrapper extends ItemWrapper<FolderCardLayoutModel> {

    public static final int TYPE = 4;

    private final InventoryListener inventoryListener;
    private final String currentFolderFriendlyId;

    public InventoryCardListJointWrapper(FolderCardLayoutModel model, InventoryListener inventoryListener, String currentFolderFriendlyId) {
        super(TYPE, model);
        this.inventoryListener = inventoryListener;
        this.currentFolderFriendlyId = currentFolderFriendlyId;
    }

    public InventoryListener getInventoryListener() {
        return inventoryListener;
    }

    public String getCurrentFolderFriendlyId() {
        return currentFolderFriendlyId;
    }
}
