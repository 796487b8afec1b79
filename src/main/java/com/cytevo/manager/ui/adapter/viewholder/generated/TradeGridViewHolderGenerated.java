package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Cell of a card up for trade in grid layout, inflated from R.layout.item_trade_grid.
 */
public abstract class TradeGridViewHolderGenerated extends ViewHolderBase {

    public TradeGridViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trade_grid, parent, false));
    }
}
