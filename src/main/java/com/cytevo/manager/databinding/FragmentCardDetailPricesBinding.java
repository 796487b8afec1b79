/*
 * Exposes the prices RecyclerView and a SwipeRefreshLayout from layout fragment_card_detail_prices
 * as final fields. The concrete subclass finds both and passes them to the constructor. Callers
 * get an instance from inflate for a fresh tree, or from bind for a root inflated earlier.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding of layout fragment_card_detail_prices: its views by id.
 */
public abstract class FragmentCardDetailPricesBinding extends ViewDataBinding {

    public final RecyclerView rvDetailPrices;
    public final SwipeRefreshLayout swipeRefreshCardDetailPrices;

    protected FragmentCardDetailPricesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvDetailPrices, SwipeRefreshLayout swipeRefreshCardDetailPrices) {
        super(bindingComponent, root, localFieldCount);
        this.rvDetailPrices = rvDetailPrices;
        this.swipeRefreshCardDetailPrices = swipeRefreshCardDetailPrices;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root; when it is false, root is
     * only used for layout parameters.
     */
    public static FragmentCardDetailPricesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_card_detail_prices, root, attachToRoot);
    }

    public static FragmentCardDetailPricesBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
