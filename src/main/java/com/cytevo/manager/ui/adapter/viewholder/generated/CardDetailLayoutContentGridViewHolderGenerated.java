/*
 * Inflates the detail cell view for the card detail grid holder that extends this class.
 */
package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row base of CardDetailLayoutContentGridViewHolder: inflates item_card_detail_layout_content_grid.
 */
public abstract class CardDetailLayoutContentGridViewHolderGenerated extends ViewHolderBase {

    public CardDetailLayoutContentGridViewHolderGenerated(ViewGroup parent) {
        // The parent supplies layout params only, and the RecyclerView attaches the inflated cell
        // later.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_detail_layout_content_grid, parent, false));
    }
}
