package com.cytevo.manager.listener;

import com.cytevo.manager.business.model.FolderCardLayoutModel;

/**
 * Receives the taps on the cards of a folder or trade list.
 */
public interface InventoryListener {
    void setAdapterPosition(int position);

    void clickCard(FolderCardLayoutModel model);

    void expandCard(String folderFriendlyId, long folderCardLayoutId);

    void onLongClick(int position, FolderCardLayoutModel model);
}
