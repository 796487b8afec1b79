package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DetailListCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A copy of a card in one of the user's lists, shown on the card detail's inventory tab.
 */
public class DetailInventoryListWrapper extends ItemWrapper<DetailListCardLayoutModel> {

    public static final int TYPE = 17;

    public DetailInventoryListWrapper(DetailListCardLayoutModel model) {
        super(TYPE, model);
    }
}
