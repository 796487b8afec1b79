package com.cytevo.manager.ui.activity.generated;

import com.cytevo.appbase.base.CommonSingleActivityBase;
import com.cytevo.appbase.helper.FragmentHelper;

/**
 * Base of MainActivity: no options menu, the fragment helper, and the bus registration while the
 * activity is in the foreground (errors reach HandleOnErrorEvent).
 */
public abstract class MainActivityGenerated extends CommonSingleActivityBase {

    protected FragmentHelper fragmentHelper = FragmentHelper.getInstance();

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    protected void onPause() {
        busHelper.unregister(this);
        super.onPause();
    }
}
