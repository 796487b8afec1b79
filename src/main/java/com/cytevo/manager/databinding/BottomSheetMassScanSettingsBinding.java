/*
 * Holds the sound and vibration switches of layout bottom_sheet_mass_scan_settings as final
 * fields, set once by the constructor. Instances come from inflate for a fresh view tree, or from
 * bind for a view already inflated from this layout.
 */
package com.cytevo.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cytevo.manager.R;
import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding of layout bottom_sheet_mass_scan_settings: its views by id.
 */
public abstract class BottomSheetMassScanSettingsBinding extends ViewDataBinding {

    public final SwitchCompat switchSound;
    public final SwitchCompat switchVibration;

    protected BottomSheetMassScanSettingsBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat switchSound, SwitchCompat switchVibration) {
        super(bindingComponent, root, localFieldCount);
        this.switchSound = switchSound;
        this.switchVibration = switchVibration;
    }

    public static BottomSheetMassScanSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_mass_scan_settings, root, attachToRoot);
    }

    /**
     * Wraps an existing view rather than inflating one. The view must come from
     * bottom_sheet_mass_scan_settings for the result to fit the returned type.
     */
    public static BottomSheetMassScanSettingsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
