/*
 * Holds the rewards tab's empty-list text, its list and the swipe-refresh wrapper as final fields,
 * filled by a subclass through the protected constructor. inflate creates the layout and its
 * binding. bind gives the binding of a view already inflated.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.cytevo.manager.R;

/**
 * Binding of res/layout/fragment_dr_rewards.xml, the rewards catalogue tab: one field per view with an id.
 */
public abstract class FragmentDrRewardsBinding extends ViewDataBinding {

    public final TextView drRewardsEmptyList;
    public final RecyclerView recyclerViewDrRewards;
    public final SwipeRefreshLayout swipeRefreshDrRewards;

    /**
     * Calls ViewDataBinding first, which records the root and sizes its observer table by
     * localFieldCount, then stores the views.
     */
    protected FragmentDrRewardsBinding(Object bindingComponent, View root, int localFieldCount, TextView drRewardsEmptyList, RecyclerView recyclerViewDrRewards, SwipeRefreshLayout swipeRefreshDrRewards) {
        super(bindingComponent, root, localFieldCount);
        this.drRewardsEmptyList = drRewardsEmptyList;
        this.recyclerViewDrRewards = recyclerViewDrRewards;
        this.swipeRefreshDrRewards = swipeRefreshDrRewards;
    }

    /**
     * root may be null, in which case attachToRoot is ignored.
     */
    public static FragmentDrRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_rewards, root, attachToRoot);
    }

    /**
     * A view whose binding belongs to another layout fails the cast to this type.
     */
    public static FragmentDrRewardsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
