/*
 * Resolves the title and both type buttons of the inflated sheet by id into an array and passes
 * them, cast, to the abstract binding.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * BottomSheetMoveDeckCardToNewDeckCardTypeBinding over the views of the inflated layout.
 */
public class BottomSheetMoveDeckCardToNewDeckCardTypeBindingImpl extends BottomSheetMoveDeckCardToNewDeckCardTypeBinding {

    /**
     * Slot 2 feeds btnFirstType and slot 3 feeds btnSecondType. Renumbering here without changing
     * the casts below swaps the buttons.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.btn_first_type, 2);
        sViewsWithIds.put(R.id.btn_second_type, 3);
    }

    public BottomSheetMoveDeckCardToNewDeckCardTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 4 is the top slot, 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BottomSheetMoveDeckCardToNewDeckCardTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
    }
}
