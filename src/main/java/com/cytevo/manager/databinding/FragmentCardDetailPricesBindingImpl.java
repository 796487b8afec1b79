/*
 * Connects the card detail prices layout to its binding. The public constructor asks mapBindings
 * for a two-slot array, and the private constructor casts those slots into the superclass's list
 * and swipe-refresh fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * FragmentCardDetailPricesBinding over the views of the inflated layout.
 */
public class FragmentCardDetailPricesBindingImpl extends FragmentCardDetailPricesBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_detail_prices, 1);
    }

    public FragmentCardDetailPricesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentCardDetailPricesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the layout root, so this cast requires the root to be a SwipeRefreshLayout.
        // The count of 0 local fields means the binding watches no observable data.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
    }
}
