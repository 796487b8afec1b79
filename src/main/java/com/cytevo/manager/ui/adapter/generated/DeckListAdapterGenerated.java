package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.manager.ui.adapter.wrapper.DeckListWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;

/**
 * Base of the deck list adapter: the builder of its rows, which the subclass's setup registers.
 */
public abstract class DeckListAdapterGenerated extends RecyclerAdapterBase<DeckListWrapper> {

    protected ViewHolderBuilder deckListBuilder;
}
