/*
 * Fills the top-cards page binding. The library maps three view ids into a four-slot array, and
 * the private constructor casts slots 1 to 3 into the parent's fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.cytevo.manager.R;

/**
 * Binds the views of fragment_sold_list_statistics_top_cards by id; the layout has no binding expressions.
 */
public class FragmentSoldListStatisticsTopCardsBindingImpl extends FragmentSoldListStatisticsTopCardsBinding {

    /**
     * Slot numbers here must match the indices read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view_sold_cards, 1);
        sViewsWithIds.put(R.id.no_result, 2);
        sViewsWithIds.put(R.id.progress, 3);
    }

    public FragmentSoldListStatisticsTopCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest slot, 3, plus one. null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentSoldListStatisticsTopCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, hence 0. A view of another type under one of the ids makes its
        // cast throw.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1],
                (TextView) bindings[2],
                (ProgressBar) bindings[3]);
    }
}
