/*
 * Holds the three views of one top-sold-cards page as final fields: the list, the no-result text
 * and the progress bar. inflate and bind both go through DataBindingUtil, which returns the
 * concrete binding for this layout.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Views of one top-sold-cards page (layout fragment_sold_list_statistics_top_cards).
 */
public abstract class FragmentSoldListStatisticsTopCardsBinding extends ViewDataBinding {

    public final RecyclerView recyclerViewSoldCards;
    public final TextView noResult;
    public final ProgressBar progress;

    /**
     * The subclass finds the views and hands them in here, so each field is set once at
     * construction. localFieldCount goes straight to ViewDataBinding.
     */
    protected FragmentSoldListStatisticsTopCardsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerViewSoldCards, TextView noResult, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerViewSoldCards = recyclerViewSoldCards;
        this.noResult = noResult;
        this.progress = progress;
    }

    /**
     * attachToRoot follows LayoutInflater: when false, root only supplies layout parameters and
     * the caller adds the returned root view itself.
     */
    public static FragmentSoldListStatisticsTopCardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sold_list_statistics_top_cards, root, attachToRoot);
    }

    /**
     * The result type is inferred, so view should be the root of a view inflated from this layout,
     * or the return cast fails.
     */
    public static FragmentSoldListStatisticsTopCardsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
