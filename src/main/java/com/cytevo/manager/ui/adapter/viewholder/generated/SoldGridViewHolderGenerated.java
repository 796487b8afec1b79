package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Cell of a sold card in grid layout, inflated from R.layout.item_sold_grid.
 */
public abstract class SoldGridViewHolderGenerated extends ViewHolderBase {

    public SoldGridViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sold_grid, parent, false));
    }
}
