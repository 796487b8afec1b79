/*
 * Pairs a layout content model with the fixed item type 73 through the base item wrapper's
 * constructor, and adds no state of its own.
 */
package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A section title of the card detail.
 */
public class CardDetailLayoutContentHeaderWrapper extends ItemWrapper<LayoutContentModel> {

    public static final int TYPE = 73;

    public CardDetailLayoutContentHeaderWrapper(LayoutContentModel model) {
        super(TYPE, model);
    }
}
