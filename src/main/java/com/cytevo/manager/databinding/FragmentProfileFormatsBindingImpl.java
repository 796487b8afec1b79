/*
 * Finds the toolbar of fragment_profile_formats by id with one mapBindings pass into a two-slot
 * array, then casts slot 1 for the parent constructor.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.cytevo.manager.R;

/**
 * Binds layout fragment_profile_formats: the root is index 0, the views of sViewsWithIds follow.
 */
public class FragmentProfileFormatsBindingImpl extends FragmentProfileFormatsBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    public FragmentProfileFormatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the toolbar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentProfileFormatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is null if the toolbar id is absent from the tree.
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
    }
}
