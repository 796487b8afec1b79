package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row of a sold card in list layout, inflated from R.layout.item_sold_list.
 */
public abstract class SoldListViewHolderGenerated extends ViewHolderBase {

    public SoldListViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sold_list, parent, false));
    }
}
