package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A title and value row of the card detail.
 */
public class CardDetailLayoutContentDetailWrapper extends ItemWrapper<LayoutContentModel> {

    public static final int TYPE = 75;

    public CardDetailLayoutContentDetailWrapper(LayoutContentModel model) {
        super(TYPE, model);
    }
}
