/*
 * Registers on the bus when resumed and leaves it when paused, so the result handler can run only
 * in between. The subclass supplies that handler and starts the request through
 * sendDeleteMyAccountAction.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.DeleteMyAccountAction;
import com.cytevo.manager.business.event.OnResultDeleteMyAccountEvent;

/**
 * Base of the last delete-account step. The deletion goes out as DeleteMyAccountAction and
 * comes back as OnResultDeleteMyAccountEvent.
 */
public abstract class DeleteAccountConfirmFragmentGenerated extends FragmentBase {

    private static final String TAG = "DeleteAccountConfirmFragmentGenerated";

    protected DeleteAccountConfirmFragmentGenerated() {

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

        // Guarded so that a pause with no earlier registration does not try to unregister.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnResultDeleteMyAccountEvent(OnResultDeleteMyAccountEvent event);

    public void onEventMainThread(OnResultDeleteMyAccountEvent event) {
        HandleOnResultDeleteMyAccountEvent(event);
    }

    protected DeleteMyAccountAction sendDeleteMyAccountAction() {

        // Builds a new action on each call, then posts and returns it. The request takes no
        // arguments from this class.
        DeleteMyAccountAction action = new DeleteMyAccountAction();
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_delete_account_confirm;
    }
}
