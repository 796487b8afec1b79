package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A deck card shown as a grid cell (view type 13), with its long-press and delete listener.
 */
public class DeckCardGridWrapper extends ItemWrapper<DeckCardLayoutModel> {

    public static final int TYPE = 13;

    /**
     * Told of a long press on a cell and of a delete chosen in its options.
     */
    public interface OnDeckCardGridListener {
        void onLongClick(int position, DeckCardLayoutModel deckCard);

        void onDelete(int position, DeckCardLayoutModel deckCard);
    }

    private final OnDeckCardGridListener onDeckCardGridListener;

    public DeckCardGridWrapper(DeckCardLayoutModel model, OnDeckCardGridListener onDeckCardGridListener) {
        super(TYPE, model);
        this.onDeckCardGridListener = onDeckCardGridListener;
    }

    public OnDeckCardGridListener getOnDeckCardGridListener() {
        return onDeckCardGridListener;
    }
}
