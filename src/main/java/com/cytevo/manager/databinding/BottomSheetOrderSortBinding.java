/*
 * Exposes the views of layout bottom_sheet_order_sort: a toolbar with a subtitle, ascending and
 * descending cards each with an image, recycler views for sort-by and group-by, and a statistics
 * section made of a layout and its own recycler view. The concrete subclass passes all ten views
 * to the constructor in a fixed order, and callers reach them after inflate or bind.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout bottom_sheet_order_sort: its views by id.
 */
public abstract class BottomSheetOrderSortBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public final TextView toolbarSubtitle;
    public final MaterialCardView ascendingCardView;
    public final ImageView ascendingImageView;
    public final MaterialCardView descendingCardView;
    public final ImageView descendingImageView;
    public final RecyclerView sortByRecyclerView;
    public final RecyclerView groupByRecyclerView;
    public final LinearLayout statisticsLayout;
    public final RecyclerView statisticsRecyclerView;

    /**
     * Three parameters are RecyclerView, and two each are MaterialCardView and ImageView. Swapped
     * arguments of those types still compile but land in the wrong fields.
     */
    protected BottomSheetOrderSortBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, TextView toolbarSubtitle, MaterialCardView ascendingCardView, ImageView ascendingImageView, MaterialCardView descendingCardView, ImageView descendingImageView, RecyclerView sortByRecyclerView, RecyclerView groupByRecyclerView, LinearLayout statisticsLayout, RecyclerView statisticsRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.toolbarSubtitle = toolbarSubtitle;
        this.ascendingCardView = ascendingCardView;
        this.ascendingImageView = ascendingImageView;
        this.descendingCardView = descendingCardView;
        this.descendingImageView = descendingImageView;
        this.sortByRecyclerView = sortByRecyclerView;
        this.groupByRecyclerView = groupByRecyclerView;
        this.statisticsLayout = statisticsLayout;
        this.statisticsRecyclerView = statisticsRecyclerView;
    }

    /**
     * Builds the sheet's views and binding in one step. With attachToRoot false, root only
     * supplies layout parameters.
     */
    public static BottomSheetOrderSortBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_order_sort, root, attachToRoot);
    }

    /**
     * Use this on a view already inflated from this layout.
     */
    public static BottomSheetOrderSortBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
