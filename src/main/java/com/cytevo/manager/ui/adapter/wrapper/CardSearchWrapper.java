package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.listener.SearchListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A card row of a text search, with the listener its tap goes to.
 */
public class CardSearchWrapper extends ItemWrapper<LayoutInfoModel> {

    public static final int TYPE = 70;

    private final SearchListener searchListener;

    public CardSearchWrapper(LayoutInfoModel layoutInfoModel, SearchListener searchListener) {
        super(TYPE, layoutInfoModel);
        this.searchListener = searchListener;
    }

    public SearchListener getSearchListener() {
        return searchListener;
    }
}
