package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Cell of a wish-list card in grid layout, inflated from R.layout.item_wish_grid.
 */
public abstract class WishGridViewHolderGenerated extends ViewHolderBase {

    public WishGridViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_grid, parent, false));
    }
}
