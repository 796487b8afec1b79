package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.data.ItemWrapper;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;

import java.util.ArrayList;

/**
 * Base of the sold list adapter: list rows and grid cells of sold cards.
 * The concrete adapter's setup() fills the two row builders and registers them by view type.
 */
public abstract class SoldListAdapterGenerated extends RecyclerAdapterBase<ItemWrapper<SoldCardLayoutModel>> {

    protected ViewHolderBuilder soldListBuilder;
    protected ViewHolderBuilder soldGridBuilder;

    /**
     * Takes a list of one wrapper class (e.g. the SoldListWrapper rows of the top sold cards).
     */
    public void updateAndNotifyDataSet(ArrayList<? extends ItemWrapper<SoldCardLayoutModel>> wrappers) {
        super.updateAndNotifyDataSet(new ArrayList<ItemWrapper<SoldCardLayoutModel>>(wrappers));
    }
}
