package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Base of a card detail inventory row: inflates R.layout.item_detail_inventory_list into the list.
 */
public abstract class DetailInventoryListViewHolderGenerated extends ViewHolderBase {

    public DetailInventoryListViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_inventory_list, parent, false));
    }
}
