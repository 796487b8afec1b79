package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.listener.RemoveCardListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A deck card shown as a list row (view type 12), with the listener told when it is removed.
 */
public class DeckCardListWrapper extends ItemWrapper<DeckCardLayoutModel> {

    public static final int TYPE = 12;

    private final RemoveCardListener removeCardListener;

    public DeckCardListWrapper(DeckCardLayoutModel model, RemoveCardListener removeCardListener) {
        super(TYPE, model);
        this.removeCardListener = removeCardListener;
    }

    public RemoveCardListener getRemoveCardListener() {
        return removeCardListener;
    }
}
