/*
 * Stores the folder id in the fragment arguments, so it survives re-creation, and reads it back
 * when the view is set up. Continue is the only control here that acts on the checkbox: when it is
 * checked, the info preference is turned off. Continue then closes this sheet and navigates to the
 * bulk-scan screen for that folder.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.databinding.BottomSheetMassScanInfoBinding;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * Explains bulk scanning before it starts; "don't show again" turns the sheet off, continue opens
 * the bulk-scan options for the folder.
 */
public class MassScanInfoBottomSheetDialogFragment extends BottomSheetDialogFragmentBase {

    /**
     * Key shared by newInstance, which writes it, and setup, which reads it.
     */
    private static final String ARG_FOLDER_FRIENDLY_ID = "folderFriendlyId";

    public static MassScanInfoBottomSheetDialogFragment newInstance(String folderFriendlyId) {
        MassScanInfoBottomSheetDialogFragment fragment = new MassScanInfoBottomSheetDialogFragment();
        Bundle args = new Bundle();
        BundleHelper.put(args, ARG_FOLDER_FRIENDLY_ID, folderFriendlyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_mass_scan_info;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        BottomSheetMassScanInfoBinding binding = BottomSheetMassScanInfoBinding.bind(getView());
        String folderFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDER_FRIENDLY_ID);
        binding.btnContinue.setOnClickListener(v -> {
            // Only a checked box writes. An unchecked box leaves any earlier setting as it was, so
            // this sheet can switch the info off but never back on.
            if (binding.cbDontShowAgain.isChecked()) {
                ManagerPreferencesHelper.getInstance().setShowBulkScanInfo(false);
            }
            dismiss();
            navigationHelper.navigateToMassScanDataInventoryFragment((AppCompatActivity) requireActivity(), folderFriendlyId);
        });
    }
}
