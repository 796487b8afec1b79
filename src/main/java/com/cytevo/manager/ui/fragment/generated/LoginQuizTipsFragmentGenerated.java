/*
 * Names the tips page layout and registers the fragment on the bus while resumed, guarding both
 * register and unregister with isRegistered. It defines no handlers and sends nothing, so the page
 * has no bus traffic of its own.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the last startup-poll page, which only shows tips.
 */
public abstract class LoginQuizTipsFragmentGenerated extends FragmentBase {

    private static final String TAG = "LoginQuizTipsFragmentGenerated";

    protected LoginQuizTipsFragmentGenerated() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Subscribed only while resumed.
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_login_quiz_tips;
    }
}
