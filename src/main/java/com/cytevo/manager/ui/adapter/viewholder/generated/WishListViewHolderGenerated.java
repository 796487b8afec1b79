package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row of a wish-list card in list layout, inflated from R.layout.item_wish_list.
 */
public abstract class WishListViewHolderGenerated extends ViewHolderBase {

    public WishListViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_list, parent, false));
    }
}
