/*
 * Base bottom sheet dialog with a no-op setup and error handler, a layout resource of 0 until a
 * subclass overrides it, the AppBottomSheetDialog theme, and a shared NavigationHelper instance.
 */
package com.cytevo.manager.base;

import android.os.Bundle;

import com.cytevo.appbase.base.CommonBottomSheetDialogFragment;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.NavigationHelper;

public class BottomSheetDialogFragmentBase extends CommonBottomSheetDialogFragment {
    public static final String TAG = "BottomSheetDialogFragmentBase";
    protected NavigationHelper navigationHelper = NavigationHelper.getInstance();

    @Override
    protected void setup(Bundle savedInstanceState) {
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent value) {
    }

    @Override
    protected int getMainLayoutRes() {
        return 0;
    }

    @Override
    public int getTheme() {
        // Applies to every subclass unless it overrides getTheme itself.
        return R.style.AppBottomSheetDialog;
    }

}
