package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Base of a folder card list row: inflates R.layout.item_inventory_card_list into the list.
 */
public abstract class InventoryCardListViewHolderGenerated extends ViewHolderBase {

    public InventoryCardListViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_card_list, parent, false));
    }
}
