/*
 * Keeps the permissions screen on the bus while resumed and forwards the marketing result to the
 * subclass's abstract handler. The only request it can send carries one flag, isJoinMarketing. The
 * send method posts a new action and returns it.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.ManageMarketingAction;
import com.cytevo.manager.business.event.OnResultManageMarketingEvent;

/**
 * Base of the marketing and membership permissions screen. The marketing opt-in goes out as
 * ManageMarketingAction and comes back as OnResultManageMarketingEvent.
 */
public abstract class PermissionsFragmentGenerated extends FragmentBase {

    private static final String TAG = "PermissionsFragmentGenerated";

    protected PermissionsFragmentGenerated() {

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

        // Unregistering only when registered means a pause without a matching resume does not try
        // to unregister.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnResultManageMarketingEvent(OnResultManageMarketingEvent event);

    public void onEventMainThread(OnResultManageMarketingEvent event) {
        HandleOnResultManageMarketingEvent(event);
    }

    /**
     * Builds a new action on each call, so toggling twice posts two requests; nothing here waits
     * for the first result.
     */
    protected ManageMarketingAction sendManageMarketingAction(boolean isJoinMarketing) {

        ManageMarketingAction action = new ManageMarketingAction(isJoinMarketing);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_permissions;
    }
}
