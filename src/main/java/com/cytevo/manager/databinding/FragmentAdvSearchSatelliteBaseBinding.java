/*
 * Exposes five views of layout fragment_adv_search_satellite_base: an apply button, a filter text
 * field, a progress bar, a recycler view of items and a title. The concrete subclass passes them
 * to the constructor. Callers get the binding from inflate for a new view tree or from bind for an
 * existing one.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of layout fragment_adv_search_satellite_base: its views by id.
 */
public abstract class FragmentAdvSearchSatelliteBaseBinding extends ViewDataBinding {

    public final MaterialButton btnApply;
    public final EditText etFilter;
    public final ProgressBar progress;
    public final RecyclerView rvItems;
    public final TextView tvTitle;

    protected FragmentAdvSearchSatelliteBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnApply, EditText etFilter, ProgressBar progress, RecyclerView rvItems, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnApply = btnApply;
        this.etFilter = etFilter;
        this.progress = progress;
        this.rvItems = rvItems;
        this.tvTitle = tvTitle;
    }

    /**
     * When attachToRoot is true, the inflated tree is added to root; when it is false, root is
     * only used for layout parameters.
     */
    public static FragmentAdvSearchSatelliteBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_adv_search_satellite_base, root, attachToRoot);
    }

    /**
     * Wraps an existing root inflated from this layout without inflating it again.
     */
    public static FragmentAdvSearchSatelliteBaseBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
