/*
 * Collects the mass-scan views for FragmentMassScanBinding. mapBindings scans the root once into a
 * five-slot array positioned by sViewsWithIds, then the private constructor casts slots 1 to 4 and
 * passes them on with a local field count of 0.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * FragmentMassScanBinding over the views of the inflated layout.
 */
public class FragmentMassScanBindingImpl extends FragmentMassScanBinding {

    /**
     * Slot 1 is add_bulk and slot 4 is toolbar, and the same order governs the casts. Reordering
     * entries here without changing the casts breaks construction.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_bulk, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.mass_scan_recycler_view, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public FragmentMassScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMassScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[4]);
    }
}
