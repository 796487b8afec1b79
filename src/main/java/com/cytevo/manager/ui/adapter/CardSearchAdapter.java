/*
 * Maps each of the three search-result wrapper types to the view holder that draws it, so one
 * adapter over plain Objects can mix list rows, image grid cells and advanced-search rows.
 */
package com.cytevo.manager.ui.adapter;

import com.cytevo.manager.ui.adapter.viewholder.AdvancedCardSearchViewHolder;
import com.cytevo.manager.ui.adapter.viewholder.CardImagesViewHolder;
import com.cytevo.manager.ui.adapter.viewholder.CardSearchViewHolder;
import com.cytevo.manager.ui.adapter.wrapper.AdvancedCardSearchWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardImagesWrapper;
import com.cytevo.manager.ui.adapter.wrapper.CardSearchWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * Search results: card rows (list), card images (grid) and advanced-search rows.
 */
public class CardSearchAdapter extends RecyclerAdapterBase<Object> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        // Builders are keyed by the wrapper classes' TYPE constants, and setViewHolderFactory
        // installs the finished factory only after all three are registered.
        factory.registerViewHolderBuilder(CardSearchWrapper.TYPE, CardSearchViewHolder::new);
        factory.registerViewHolderBuilder(CardImagesWrapper.TYPE, CardImagesViewHolder::new);
        factory.registerViewHolderBuilder(AdvancedCardSearchWrapper.TYPE, AdvancedCardSearchViewHolder::new);
        setViewHolderFactory(factory);
    }
}
