package com.cytevo.manager.ui.adapter.generated;

import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderBuilder;

/**
 * Base of the trade list adapter: list rows and grid cells of folder cards up for trade.
 * The concrete adapter's setup() fills the two row builders and registers them by view type.
 */
public abstract class TradeListAdapterGenerated extends RecyclerAdapterBase<Object> {

    protected ViewHolderBuilder tradeListBuilder;
    protected ViewHolderBuilder tradeGridBuilder;
}
