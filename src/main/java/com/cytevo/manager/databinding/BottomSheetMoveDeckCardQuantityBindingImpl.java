/*
 * Finds the five views of the inflated quantity sheet by id, stores them in slots 1 to 5 of an
 * array and casts each to the type the abstract binding expects.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.ImageButton;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * BottomSheetMoveDeckCardQuantityBinding over the views of the inflated layout.
 */
public class BottomSheetMoveDeckCardQuantityBindingImpl extends BottomSheetMoveDeckCardQuantityBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_quantity, 2);
        sViewsWithIds.put(R.id.btn_minus, 3);
        sViewsWithIds.put(R.id.btn_plus, 4);
        sViewsWithIds.put(R.id.btn_move, 5);
    }

    public BottomSheetMoveDeckCardQuantityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Length 6 covers slots 0 to 5. An id that is not found leaves its slot, and so its field,
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private BottomSheetMoveDeckCardQuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the minus button and slot 4 the plus button.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (ImageButton) bindings[3], (ImageButton) bindings[4], (MaterialButton) bindings[5]);
    }
}
