/*
 * Looks up the confirm screen's button and message view by id and passes them to the superclass
 * fields.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout fragment_delete_account_confirm: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentDeleteAccountConfirmBindingImpl extends FragmentDeleteAccountConfirmBinding {

    /**
     * Maps each view id to its slot in the bindings array. Every slot here must stay below the
     * count of 3 that is passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_continue, 1);
        sViewsWithIds.put(R.id.delete_account_message, 2);
    }

    public FragmentDeleteAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: slot 0 for the root plus one for each of the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDeleteAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot that mapBindings leaves unfilled stays null, which gives a null field. A view of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (TextView) bindings[2]);
    }
}
