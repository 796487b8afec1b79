/*
 * Locates the warning screen's two buttons by id and passes them to the superclass.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds layout fragment_delete_account_warning: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentDeleteAccountWarningBindingImpl extends FragmentDeleteAccountWarningBinding {

    /**
     * Static, so it is built once when the class loads and shared by every instance. It maps each
     * view id to its slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.btn_continue, 2);
    }

    public FragmentDeleteAccountWarningBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root slot plus the two ids. The null argument means there are no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDeleteAccountWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields, the binding observes no data.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
    }
}
