/*
 * Inflates the card images row view for the holder that extends this class.
 */
package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row base of CardImagesViewHolder: inflates item_card_images.
 */
public abstract class CardImagesViewHolderGenerated extends ViewHolderBase {

    public CardImagesViewHolderGenerated(ViewGroup parent) {
        // With attachToRoot false, the parent gives layout params but the RecyclerView does the
        // attaching.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_images, parent, false));
    }
}
