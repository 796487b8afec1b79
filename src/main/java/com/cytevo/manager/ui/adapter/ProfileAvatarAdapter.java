/*
 * Shows the selectable avatars as rows built by AvatarItemViewHolder. Setup registers that holder
 * under AvatarItemWrapper.TYPE, the only view type this adapter registers, so every item must be
 * an AvatarItemWrapper.
 */
package com.cytevo.manager.ui.adapter;

import com.cytevo.manager.ui.adapter.viewholder.AvatarItemViewHolder;
import com.cytevo.manager.ui.adapter.wrapper.AvatarItemWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * List of the avatars the user can pick, one AvatarItemViewHolder per avatar.
 */
public class ProfileAvatarAdapter extends RecyclerAdapterBase<AvatarItemWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory viewHolderFactory = new ViewHolderFactory();
        viewHolderFactory.registerViewHolderBuilder(AvatarItemWrapper.TYPE, AvatarItemViewHolder::new);
        setViewHolderFactory(viewHolderFactory);
    }
}
