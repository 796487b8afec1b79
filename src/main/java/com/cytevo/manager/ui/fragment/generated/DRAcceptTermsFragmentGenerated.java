/*
 * Keeps the terms screen on the bus from onResume to onPause and sends the acceptance result to
 * the subclass's abstract handler. Acceptance is sent with sendAcceptDragonRiderTermsAction, which
 * takes no parameters and returns the posted action. The result can reach the handler only while
 * the fragment is registered.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.AcceptDragonRiderTermsAction;
import com.cytevo.manager.business.event.OnResultAcceptDragonRiderTermsEvent;

/**
 * Bus-driven base of the rewards programme terms screen; posts the acceptance and hands its result to the subclass.
 */
public abstract class DRAcceptTermsFragmentGenerated extends FragmentBase {

    protected DRAcceptTermsFragmentGenerated() {
    }

    /**
     * Only calls the base setup; this screen reads no arguments.
     */
    @Override
    protected void setup(Bundle state) {
        super.setup(state);
    }

    @Override
    public void onResume() {
        super.onResume();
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

    public abstract void HandleOnResultAcceptDragonRiderTermsEvent(OnResultAcceptDragonRiderTermsEvent event);

    public void onEventMainThread(OnResultAcceptDragonRiderTermsEvent event) {
        HandleOnResultAcceptDragonRiderTermsEvent(event);
    }

    /**
     * The action is built with no arguments, so no user data is passed from here.
     */
    protected AcceptDragonRiderTermsAction sendAcceptDragonRiderTermsAction() {
        AcceptDragonRiderTermsAction action = new AcceptDragonRiderTermsAction();
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_dr_accept_terms;
    }
}
