package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row of a card up for trade in list layout, inflated from R.layout.item_trade_list.
 */
public abstract class TradeListViewHolderGenerated extends ViewHolderBase {

    public TradeListViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_list, parent, false));
    }
}
