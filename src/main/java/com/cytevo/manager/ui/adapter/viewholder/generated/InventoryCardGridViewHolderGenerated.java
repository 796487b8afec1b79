package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Base of a folder card grid cell: inflates R.layout.item_inventory_card_grid into the list.
 */
public abstract class InventoryCardGridViewHolderGenerated extends ViewHolderBase {

    public InventoryCardGridViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inventory_card_grid, parent, false));
    }
}
