/*
 * Collects the two switches of the inflated settings sheet by id and passes them, cast to
 * SwitchCompat, to the abstract binding.
 */
package com.cytevo.manager.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cytevo.manager.R;
import androidx.appcompat.widget.SwitchCompat;

/**
 * BottomSheetMassScanSettingsBinding over the views of the inflated layout.
 */
public class BottomSheetMassScanSettingsBindingImpl extends BottomSheetMassScanSettingsBinding {

    /**
     * Both switches share one type, so swapping slots 1 and 2 would still compile but put each
     * switch in the other's field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.switch_sound, 1);
        sViewsWithIds.put(R.id.switch_vibration, 2);
    }

    public BottomSheetMassScanSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private BottomSheetMassScanSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SwitchCompat) bindings[1], (SwitchCompat) bindings[2]);
    }
}
