package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * The card detail's head: image, name and printing of the card in the chosen language.
 */
public class CardDetailLayoutInfoWrapper extends ItemWrapper<LayoutInfoModel> {

    public static final int TYPE = 72;

    public CardDetailLayoutInfoWrapper(LayoutInfoModel model) {
        super(TYPE, model);
    }
}
