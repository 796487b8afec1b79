package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.listener.InventoryListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A folder card shown as a grid cell (view type 3), with its tap, long-press and delete listeners.
 */
public class InventoryCardGridWrapper extends ItemWrapper<FolderCardLayoutModel> {

    public static final int TYPE = 3;

    /**
     * Told of a long press on a cell and of a delete chosen in its options.
     */
    public interface OnInventoryGridListener {
        void onLongClick(int position, FolderCardLayoutModel model);

        void onDelete(int position, FolderCardLayoutModel model);
    }

    private final InventoryListener inventoryListener;
    private final String currentFolderFriendlyId;
    private final OnInventoryGridListener onInventoryGridListener;

    public InventoryCardGridWrapper(FolderCardLayoutModel model, InventoryListener inventoryListener, String currentFolderFriendlyId,
                                    OnInventoryGridListener onInventoryGridListener) {
        super(TYPE, model);
        this.inventoryListener = inventoryListener;
        this.currentFolderFriendlyId = currentFolderFriendlyId;
        this.onInventoryGridListener = onInventoryGridListener;
    }

    public InventoryListener getInventoryListener() {
        return inventoryListener;
    }

    public String getCurrentFolderFriendlyId() {
        return currentFolderFriendlyId;
    }

    public OnInventoryGridListener getOnInventoryGridListener() {
        return onInventoryGridListener;
    }
}
