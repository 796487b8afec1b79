package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row of the avatar list; inflates item_avatar into the list.
 */
public abstract class AvatarItemViewHolderGenerated extends ViewHolderBase {

    public AvatarItemViewHolderGenerated(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false));
    }
}
