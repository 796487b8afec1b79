/*
 * Two-view binding: the ids map to slots 1 and 2, mapBindings gathers them into a three-slot array
 * beside the root, and the private constructor casts them.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Finds the views of bottom_sheet_dragon_too_strong.xml by id for BottomSheetDragonTooStrongBinding.
 */
public class BottomSheetDragonTooStrongBindingImpl extends BottomSheetDragonTooStrongBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_free_trial, 1);
        sViewsWithIds.put(R.id.price, 2);
    }

    public BottomSheetDragonTooStrongBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BottomSheetDragonTooStrongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be a Button and bindings[2] a TextView, as set in the id table, and 0
        // local fields means nothing is observed.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2]);
    }
}
