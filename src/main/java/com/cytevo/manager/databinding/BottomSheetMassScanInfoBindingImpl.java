/*
 * Puts the two views of the inflated sheet into an array by id, then casts each slot to the type
 * the abstract binding expects.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.CheckBox;
import com.google.android.material.button.MaterialButton;

/**
 * BottomSheetMassScanInfoBinding over the views of the inflated layout.
 */
public class BottomSheetMassScanInfoBindingImpl extends BottomSheetMassScanInfoBinding {

    /**
     * Slot numbers here must match the array indexes read in the private constructor. Slot 0 is
     * not read here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_continue, 1);
        sViewsWithIds.put(R.id.cb_dont_show_again, 2);
    }

    public BottomSheetMassScanInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 3 gives room for slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BottomSheetMassScanInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (CheckBox) bindings[2]);
    }
}
