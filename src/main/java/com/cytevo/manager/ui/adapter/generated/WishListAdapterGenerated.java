package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;

/**
 * Base of the wish list adapter: list rows and grid cells of wish-list cards.
 * The concrete adapter's setup() fills the two row builders and registers them by view type.
 */
public abstract class WishListAdapterGenerated extends RecyclerAdapterBase<ItemWrapper<WishListCardLayoutModel>> {

    protected ViewHolderBuilder wishListBuilder;
    protected ViewHolderBuilder wishGridBuilder;
}
