/*
 * Bundles a folder card model, as item type 2, with what its row needs beyond the card: the
 * inventory listener, the folder it lies in and the update listener for quantity changes. All
 * three are fixed at construction and read through getters. OnInventoryCardListener lets a screen
 * act as that update listener by writing only changeTradeQuantity.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.listener.InventoryListener;
import com.cytevo.manager.ui.adapter.InventoryCardListAdapter;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A folder card shown as a detailed list row (view type 2), with its tap and quantity listeners.
 */
public class InventoryCardListWrapper extends ItemWrapper<FolderCardLayoutModel> {

    public static final int TYPE = 2;

    /**
     * Told of a trade quantity change; it receives the row's quantity update.
     */
    public interface OnInventoryCardListener extends InventoryCardListAdapter.OnUpdateCardListener {
        void changeTradeQuantity(int position, int tradeQty, String uuid);

        /**
         * Because onUpdate has this default, implementers of the interface write only
         * changeTradeQuantity, and the adapter's update callback reaches it without further code.
         */
        @Override
        default void onUpdate(int quantity, int tradeQuantity, String folderCardFriendlyId) {
            changeTradeQuantity(quantity, tradeQuantity, folderCardFriendlyId);
        }
    }

    private final InventoryListener inventoryListener;
    private final FolderLayoutModel folder;
    /**
     * Typed as the adapter's general update listener, so an OnInventoryCardListener or any other
     * implementation can be passed in.
     */
    private final InventoryCardListAdapter.OnUpdateCardListener updateCardListener;

    public InventoryCardListWrapper(FolderCardLayoutModel model, InventoryListener inventoryListener, FolderLayoutModel folder,
                                    InventoryCardListAdapter.OnUpdateCardListener updateCardListener) {
        super(TYPE, model);
        this.inventoryListener = inventoryListener;
        this.folder = folder;
        this.updateCardListener = updateCardListener;
    }

    public InventoryListener getInventoryListener() {
        return inventoryListener;
    }

    public FolderLayoutModel getFolder() {
        return folder;
    }

    public InventoryCardListAdapter.OnUpdateCardListener getUpdateCardListener() {
        return updateCardListener;
    }
}
