/*
 * Bottom sheet base that reads the ad to display from its arguments in setup and names its layout.
 * Unlike the screen bases, it joins no bus and sends nothing; adModel stays null if the sheet was
 * opened without arguments.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.AdModel;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;

/**
 * Base of the full-screen ad sheet: reads the ad to show from its arguments.
 */
public abstract class FullScreenAdFragmentGenerated extends BottomSheetDialogFragmentBase {

    protected static final String ARG_ADMODEL = "adModel";

    protected AdModel adModel;

    protected FullScreenAdFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            adModel = BundleHelper.getParcelable(getArguments(), ARG_ADMODEL);
        }
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_full_screen_ad;
    }
}
