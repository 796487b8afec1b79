/*
 * Inflates the price alert row view for the holder that extends this class.
 */
package com.cytevo.manager.ui.adapter.viewholder.generated;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cytevo.manager.R;
import com.cytevo.recycler.viewholder.ViewHolderBase;

/**
 * Row of a price alert, inflated from R.layout.item_alert_list.
 */
public abstract class AlertListViewHolderGenerated extends ViewHolderBase {

    public AlertListViewHolderGenerated(ViewGroup parent) {
        // With attachToRoot false, the view is not added to the parent; the RecyclerView adds it
        // when laid out.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alert_list, parent, false));
    }
}
