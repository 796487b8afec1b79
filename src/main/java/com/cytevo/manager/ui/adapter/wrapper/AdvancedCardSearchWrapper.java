package com.cytevo.manager.ui.adapter.wrapper;

import com.cytevo.manager.business.model.MtgFilterCardModel;
import com.cytevo.manager.listener.AdvancedSearchListener;
import com.cytevo.recycler.data.ItemWrapper;

/**
 * A card row of an advanced search, with the listener its tap goes to.
 */
public class AdvancedCardSearchWrapper extends ItemWrapper<MtgFilterCardModel> {

    public static final int TYPE = 71;

    private final AdvancedSearchListener searchListener;

    public AdvancedCardSearchWrapper(MtgFilterCardModel card, AdvancedSearchListener searchListener) {
        super(TYPE, card);
        this.searchListener = searchListener;
    }

    public AdvancedSearchListener getSearchListener() {
        return searchListener;
    }
}
