/*
 * Holds the views of the history tab: the empty-list text, the list and the swipe-refresh wrapper.
 * They are final fields, set once by the subclass constructor. Callers get an instance by
 * inflating the layout or by binding an existing view.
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
 * Binding of res/layout/fragment_dr_history.xml, the points history tab: one field per view with an id.
 */
public abstract class FragmentDrHistoryBinding extends ViewDataBinding {

    public final TextView drHistoryEmptyList;
    public final RecyclerView recyclerViewDrHistory;
    public final SwipeRefreshLayout swipeRefreshDrHistory;

    /**
     * Calls ViewDataBinding first, as Java requires, and only then stores the three views.
     */
    protected FragmentDrHistoryBinding(Object bindingComponent, View root, int localFieldCount, TextView drHistoryEmptyList, RecyclerView recyclerViewDrHistory, SwipeRefreshLayout swipeRefreshDrHistory) {
        super(bindingComponent, root, localFieldCount);
        this.drHistoryEmptyList = drHistoryEmptyList;
        this.recyclerViewDrHistory = recyclerViewDrHistory;
        this.swipeRefreshDrHistory = swipeRefreshDrHistory;
    }

    /**
     * When root is null, attachToRoot has no effect and the returned root gets no layout params
     * from a parent.
     */
    public static FragmentDrHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dr_history, root, attachToRoot);
    }

    /**
     * Returns the existing binding of the view if one is attached; otherwise it creates one.
     */
    public static FragmentDrHistoryBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
