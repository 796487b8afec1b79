package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A deck of the deck list (view type 14).
 */
public class DeckListWrapper extends ItemWrapper<DeckLayoutModel> {

    public static final int TYPE = 14;

    public DeckListWrapper(DeckLayoutModel model) {
        super(TYPE, model);
    }
}
