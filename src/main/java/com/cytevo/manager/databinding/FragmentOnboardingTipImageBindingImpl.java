/*
 * Fills the tip image binding. A single mapBindings pass over the root puts each id from
 * sViewsWithIds into a five-slot array, and the private constructor casts slots 1 to 4 into the
 * superclass order.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

/**
 * FragmentOnboardingTipImageBinding over the views of the inflated layout.
 */
public class FragmentOnboardingTipImageBindingImpl extends FragmentOnboardingTipImageBinding {

    /**
     * tv_description is slot 3 and tv_title is slot 4, matching the superclass order where
     * description precedes title.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_got_it, 1);
        sViewsWithIds.put(R.id.iv_tip, 2);
        sViewsWithIds.put(R.id.tv_description, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    public FragmentOnboardingTipImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * Slot 1 must be a MaterialButton at runtime or construction throws ClassCastException.
     */
    private FragmentOnboardingTipImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    }
}
