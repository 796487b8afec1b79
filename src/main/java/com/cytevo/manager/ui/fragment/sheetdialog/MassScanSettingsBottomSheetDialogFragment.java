/*
 * Mirrors two boolean preferences onto switches and writes each toggle straight back, with no
 * confirm step.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.databinding.BottomSheetMassScanSettingsBinding;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * Bulk-scan settings: vibrate and play a sound for each card added.
 */
public class MassScanSettingsBottomSheetDialogFragment extends BottomSheetDialogFragmentBase {

    public static MassScanSettingsBottomSheetDialogFragment newInstance() {
        return new MassScanSettingsBottomSheetDialogFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_mass_scan_settings;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        BottomSheetMassScanSettingsBinding binding = BottomSheetMassScanSettingsBinding.bind(getView());
        ManagerPreferencesHelper preferences = ManagerPreferencesHelper.getInstance();
        // The initial states are set before the listeners are attached, so filling in the switches
        // does not write the same values back to preferences.
        binding.switchVibration.setChecked(preferences.isScanVibration());
        binding.switchSound.setChecked(preferences.isScanSound());
        // Each change is saved at once, so closing the sheet needs no further step to keep it.
        binding.switchVibration.setOnCheckedChangeListener((v, checked) -> preferences.setScanVibration(checked));
        binding.switchSound.setOnCheckedChangeListener((v, checked) -> preferences.setScanSound(checked));
    }
}
