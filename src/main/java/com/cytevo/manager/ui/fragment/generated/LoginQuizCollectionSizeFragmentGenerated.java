/*
 * Supplies the layout of the collection-size poll page and keeps the fragment registered on the
 * bus from resume to pause, with an isRegistered check on each side. No events or requests are
 * defined here, so whatever the page does with the answer lives in the subclass.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;

/**
 * Base of the startup-poll page that asks for the collection size.
 */
public abstract class LoginQuizCollectionSizeFragmentGenerated extends FragmentBase {

    private static final String TAG = "LoginQuizCollectionSizeFragmentGenerated";

    protected LoginQuizCollectionSizeFragmentGenerated() {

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

        return R.layout.fragment_login_quiz_collection_size;
    }
}
