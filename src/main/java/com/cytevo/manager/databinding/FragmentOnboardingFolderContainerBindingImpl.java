/*
 * Gathers the onboarding folder views. One mapBindings pass over the root fills a four-slot array
 * by sViewsWithIds, and the private constructor casts slots 1 to 3 for the superclass.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * FragmentOnboardingFolderContainerBinding over the views of the inflated layout.
 */
public class FragmentOnboardingFolderContainerBindingImpl extends FragmentOnboardingFolderContainerBinding {

    /**
     * tv_tip_list is slot 1 and tv_tip_grid is slot 2, matching the first two TextView parameters
     * of the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_tip_list, 1);
        sViewsWithIds.put(R.id.tv_tip_grid, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
    }

    /**
     * Four slots: index 0 plus the three mapped ids.
     */
    public FragmentOnboardingFolderContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentOnboardingFolderContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3]);
    }
}
