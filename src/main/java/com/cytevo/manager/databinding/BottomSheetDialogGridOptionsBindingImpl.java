/*
 * Concrete binding for the options sheet. The static table gives each of the eleven view ids a
 * slot, mapBindings fills a twelve-slot array from the root, and the private constructor casts
 * slots 1 to 11 in order into the parent's fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/**
 * BottomSheetDialogGridOptionsBinding over the views of the inflated layout.
 */
public class BottomSheetDialogGridOptionsBindingImpl extends BottomSheetDialogGridOptionsBinding {

    /**
     * Shared by all instances and filled once in the static block before any constructor runs.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.card_details, 3);
        sViewsWithIds.put(R.id.card_image, 4);
        sViewsWithIds.put(R.id.go_to_folder, 5);
        sViewsWithIds.put(R.id.move_to, 6);
        sViewsWithIds.put(R.id.move_folder, 7);
        sViewsWithIds.put(R.id.edit_card, 8);
        sViewsWithIds.put(R.id.add_tradelist, 9);
        sViewsWithIds.put(R.id.add_sold, 10);
        sViewsWithIds.put(R.id.delete_card, 11);
    }

    public BottomSheetDialogGridOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the root at slot 0 plus indices 1 to 11, so the count must stay one above the
        // largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private BottomSheetDialogGridOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
    }
}
