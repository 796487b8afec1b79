package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Base of a deck list row: inflates R.layout.item_deck_list into the list.
 */
public abstract class DeckListViewHolderGenerated extends ViewHolderBase {

    public DeckListViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deck_list, parent, false));
    }
}
