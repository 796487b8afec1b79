package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;

/**
 * Base of the deck card adapter: the builders of its list and grid rows, which the subclass's
 * setup registers.
 */
public abstract class DeckFolderAdapterGenerated extends RecyclerAdapterBase<Object> {

    protected ViewHolderBuilder deckCardListBuilder;
    protected ViewHolderBuilder deckCardGridBuilder;
}
