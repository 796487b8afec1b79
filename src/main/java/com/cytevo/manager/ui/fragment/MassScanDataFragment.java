package com.cytevo.manager.ui.fragment;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * The bulk-scan options screen (layout fragment_mass_scan_data); MassScanDataInventoryFragment
 * fills it for a folder.
 */
public class MassScanDataFragment extends FragmentBase {

    public static MassScanDataFragment newInstance(String title, String mediaId) {
        return new MassScanDataFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_mass_scan_data;
    }
}
