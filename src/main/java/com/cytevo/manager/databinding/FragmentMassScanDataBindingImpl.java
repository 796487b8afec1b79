/*
 * Supplies the mass-scan data views. The public constructor walks the root once with mapBindings
 * into a seven-slot array keyed by sViewsWithIds, and the private constructor casts slots 1 to 6
 * into the superclass parameter order.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;

/**
 * FragmentMassScanDataBinding over the views of the inflated layout.
 */
public class FragmentMassScanDataBindingImpl extends FragmentMassScanDataBinding {

    /**
     * spinner_condition takes slot 2 and spinner_language slot 3. Both are cast to Spinner, so
     * exchanging them here would compile but swap the two fields.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_start, 1);
        sViewsWithIds.put(R.id.spinner_condition, 2);
        sViewsWithIds.put(R.id.spinner_language, 3);
        sViewsWithIds.put(R.id.tv_set, 4);
        sViewsWithIds.put(R.id.switch_foil, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    /**
     * Seven slots cover index 0 plus the six mapped ids.
     */
    public FragmentMassScanDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentMassScanDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (Spinner) bindings[2], (Spinner) bindings[3], (TextView) bindings[4], (SwitchCompat) bindings[5], (Toolbar) bindings[6]);
    }
}
