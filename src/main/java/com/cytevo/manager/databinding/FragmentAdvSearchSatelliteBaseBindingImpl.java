/*
 * Finds the five views of the inflated search sheet by id, puts them into an array, and passes
 * each one, cast to its declared type, to the abstract binding.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

/**
 * FragmentAdvSearchSatelliteBaseBinding over the views of the inflated layout.
 */
public class FragmentAdvSearchSatelliteBaseBindingImpl extends FragmentAdvSearchSatelliteBaseBinding {

    /**
     * Ids are entered in alphabetical order, which here matches the constructor's parameter order
     * from slot 1 to slot 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_apply, 1);
        sViewsWithIds.put(R.id.et_filter, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.rv_items, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    public FragmentAdvSearchSatelliteBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 6 is the top slot, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentAdvSearchSatelliteBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 must hold a ProgressBar and slot 4 a RecyclerView, or the cast fails when the
        // binding is built.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (EditText) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[5]);
    }
}
