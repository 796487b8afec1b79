package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A half-width cell (title and value) of the card detail; CardDetailFragment spans type 20 over one column.
 */
public class CardDetailLayoutContentGridWrapper extends ItemWrapper<LayoutContentModel> {

    public static final int TYPE = 20;

    public CardDetailLayoutContentGridWrapper(LayoutContentModel model) {
        super(TYPE, model);
    }
}
