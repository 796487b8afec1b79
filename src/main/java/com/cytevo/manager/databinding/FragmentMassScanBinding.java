/*
 * Holds the views of the mass-scan layout as final fields assigned once in the protected
 * constructor: a floating add button, an empty-state text view, a RecyclerView and a Toolbar.
 * Instances come from inflate, which creates the layout, or from bind, which wraps an existing
 * tree; a subclass supplies the views.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout fragment_mass_scan: its views by id.
 */
public abstract class FragmentMassScanBinding extends ViewDataBinding {

    public final FloatingActionButton addBulk;
    public final TextView emptyView;
    public final RecyclerView massScanRecyclerView;
    public final Toolbar toolbar;

    /**
     * Fields are never reassigned, so a view missing from the layout remains null for the
     * binding's lifetime.
     */
    protected FragmentMassScanBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addBulk, TextView emptyView, RecyclerView massScanRecyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.addBulk = addBulk;
        this.emptyView = emptyView;
        this.massScanRecyclerView = massScanRecyclerView;
        this.toolbar = toolbar;
    }

    public static FragmentMassScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mass_scan, root, attachToRoot);
    }

    public static FragmentMassScanBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
