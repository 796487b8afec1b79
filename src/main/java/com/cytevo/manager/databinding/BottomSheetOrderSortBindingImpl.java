/*
 * Looks up the ten views of the inflated sort sheet by id and places each in a numbered slot of an
 * array. It then casts every slot to the parameter type the abstract binding expects, in the same
 * order.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

/**
 * BottomSheetOrderSortBinding over the views of the inflated layout.
 */
public class BottomSheetOrderSortBindingImpl extends BottomSheetOrderSortBinding {

    /**
     * Slots run from 1 to 10 in the order of the constructor parameters: statistics_layout takes 9
     * and its recycler view takes 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_subtitle, 2);
        sViewsWithIds.put(R.id.ascending_card_view, 3);
        sViewsWithIds.put(R.id.ascending_image_view, 4);
        sViewsWithIds.put(R.id.descending_card_view, 5);
        sViewsWithIds.put(R.id.descending_image_view, 6);
        sViewsWithIds.put(R.id.sort_by_recycler_view, 7);
        sViewsWithIds.put(R.id.group_by_recycler_view, 8);
        sViewsWithIds.put(R.id.statistics_layout, 9);
        sViewsWithIds.put(R.id.statistics_recycler_view, 10);
    }

    public BottomSheetOrderSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 11 is the highest slot plus one. Slot 0 stays unused by this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private BottomSheetOrderSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast fails here with ClassCastException, for example
        // a plain View at slot 3.
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextView) bindings[2], (MaterialCardView) bindings[3], (ImageView) bindings[4], (MaterialCardView) bindings[5], (ImageView) bindings[6], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (LinearLayout) bindings[9], (RecyclerView) bindings[10]);
    }
}
