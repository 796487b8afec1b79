/*
 * Finds the history tab's three views by id and passes them to the superclass.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cytevo.manager.R;

/**
 * Finds the views of fragment_dr_history.xml by id for FragmentDrHistoryBinding.
 */
public class FragmentDrHistoryBindingImpl extends FragmentDrHistoryBinding {

    /**
     * Keys are view ids and values are slot numbers. Slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dr_history_empty_list, 1);
        sViewsWithIds.put(R.id.recycler_view_dr_history, 2);
        sViewsWithIds.put(R.id.swipe_refresh_dr_history, 3);
    }

    public FragmentDrHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDrHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view that is present but has a different type from the one cast here throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[3]);
    }
}
