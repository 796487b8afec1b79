package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Base of a deck card grid cell: inflates R.layout.item_deck_card_grid into the list.
 */
public abstract class DeckCardGridViewHolderGenerated extends ViewHolderBase {

    public DeckCardGridViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deck_card_grid, parent, false));
    }
}
