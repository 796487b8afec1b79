package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.manager.ui.adapter.wrapper.DetailInventoryListWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * Base of the card detail inventory list: rows of DetailInventoryListWrapper built by
 * detailInventoryListBuilder, which the subclass sets before setup.
 */
public abstract class CardDetailInventoryAdapterGenerated extends RecyclerAdapterBase<DetailInventoryListWrapper> {

    protected ViewHolderBuilder detailInventoryListBuilder;

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(DetailInventoryListWrapper.TYPE, detailInventoryListBuilder);
        setViewHolderFactory(factory);
    }
}
