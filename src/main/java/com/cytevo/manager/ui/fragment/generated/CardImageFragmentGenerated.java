/*
 * Reads a layout id from the arguments during setup and, while the fragment is resumed, receives
 * blur hash results and hands each one to the subclass's abstract handler. Requests are posted
 * with sendGetCardImageBlurHashAction, which takes a layout id and returns the posted action.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetCardImageBlurHashAction;
import com.cytevo.manager.business.event.OnResultCardImageBlurHashEvent;

/**
 * Bus-driven base of the full-size card image: asks for the image's blur hash placeholder.
 */
public abstract class CardImageFragmentGenerated extends FragmentBase {

    /**
     * Bundle key for the layout id, which setup reads as a long.
     */
    protected static final String ARG_LAYOUTID = "layoutId";

    protected long layoutId;

    protected CardImageFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            // This runs only when arguments exist; otherwise layoutId remains 0.
            layoutId = BundleHelper.getLong(getArguments(), ARG_LAYOUTID);
        }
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
        // Unregisters only if registered, so a pause without a matching registration makes no
        // unregister call.
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnResultCardImageBlurHashEvent(OnResultCardImageBlurHashEvent event);

    public void onEventMainThread(OnResultCardImageBlurHashEvent event) {
        HandleOnResultCardImageBlurHashEvent(event);
    }

    protected GetCardImageBlurHashAction sendGetCardImageBlurHashAction(long layoutId) {
        GetCardImageBlurHashAction action = new GetCardImageBlurHashAction(layoutId);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_card_image;
    }
}
