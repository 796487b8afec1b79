package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A card of the price movers list.
 */
public class MoverWrapper extends ItemWrapper<MoverModel> {

    public static final int TYPE = 77;

    public MoverWrapper(MoverModel model) {
        super(TYPE, model);
    }
}
