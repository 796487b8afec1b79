/*
 * Finds the rewards tab's three views by id and hands them to the superclass fields.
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
 * Finds the views of fragment_dr_rewards.xml by id for FragmentDrRewardsBinding.
 */
public class FragmentDrRewardsBindingImpl extends FragmentDrRewardsBinding {

    /**
     * Slot 0 is left for the root, and the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dr_rewards_empty_list, 1);
        sViewsWithIds.put(R.id.recycler_view_dr_rewards, 2);
        sViewsWithIds.put(R.id.swipe_refresh_dr_rewards, 3);
    }

    public FragmentDrRewardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus three ids. The null argument means the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentDrRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the types. A view with one of these ids but another class throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[3]);
    }
}
