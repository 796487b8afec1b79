package com.cytevo.manager.ui.adapter;

import com.cytevo.manager.ui.adapter.viewholder.AlertListViewHolder;
import com.cytevo.manager.ui.adapter.wrapper.AlertListWrapper;
import com.cytevo.recycler.adapter.RecyclerAdapterBase;
import com.cytevo.recycler.viewholder.ViewHolderFactory;

/**
 * Adapter of the price alert list: one AlertListViewHolder row per alert.
 */
public class AlertListAdapter extends RecyclerAdapterBase<AlertListWrapper> {

    @Override
    protected void setup() {
        ViewHolderFactory factory = new ViewHolderFactory();
        factory.registerViewHolderBuilder(AlertListWrapper.TYPE, AlertListViewHolder::new);
        setViewHolderFactory(factory);
    }

    /**
     * Stable ids come from the alert's friendly id.
     */
    @Override
    public long getItemId(int position) {
        String friendlyId = getDataSet().get(position).obj.getAlertCard().getFriendlyId();
        return friendlyId != null ? friendlyId.hashCode() : position;
    }
}
