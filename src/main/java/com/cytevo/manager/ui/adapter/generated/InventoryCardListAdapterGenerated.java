package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;

/**
 * Base of the folder card adapter: the builders of its list, grid and joint rows, which the
 * subclass's setup registers.
 */
public abstract class InventoryCardListAdapterGenerated extends RecyclerAdapterBase<Object> {

    protected ViewHolderBuilder inventoryCardListBuilder;
    protected ViewHolderBuilder inventoryCardGridBuilder;
    protected ViewHolderBuilder inventoryCardListJointBuilder;
}
