/*
 * Inflates the card search row view for the holder that extends this class.
 */
package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row base of CardSearchViewHolder: inflates item_card_search.
 */
public abstract class CardSearchViewHolderGenerated extends ViewHolderBase {

    public CardSearchViewHolderGenerated(ViewGroup parent) {
        // The parent is used for layout params only; the RecyclerView attaches the row when it
        // shows it.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_search, parent, false));
    }
}
