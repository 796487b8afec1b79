package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A quoted text of the card detail (rules or flavour text).
 */
public class CardDetailLayoutContentQuoteWrapper extends ItemWrapper<LayoutContentModel> {

    public static final int TYPE = 74;

    public CardDetailLayoutContentQuoteWrapper(LayoutContentModel model) {
        super(TYPE, model);
    }
}
