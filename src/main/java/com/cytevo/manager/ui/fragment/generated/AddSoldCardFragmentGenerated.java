/*
 * Abstract base for the sold-card screen, built the same way as the other generated fragments. It
 * reads arguments in setup, registers with busHelper only while resumed, and hands each of its
 * three event types to an abstract Handle method. Its send methods post action objects and return
 * them, and it uses the fragment_add_sold_card layout.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetFolderCardInfoAction;
import com.cytevo.manager.business.action.GetHeaderInfoAction;
import com.cytevo.manager.business.action.NewSoldCardFromFolderCardAction;
import com.cytevo.manager.business.event.OnHeaderInfoEvent;
import com.cytevo.manager.business.event.OnResultGetFolderCardInfoEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardFromFolderCardEvent;

public abstract class AddSoldCardFragmentGenerated extends FragmentBase {

    protected static final String ARG_LAYOUTID = "layoutId";
    protected static final String ARG_FOLDERCARDFRIENDLYID = "folderCardFriendlyId";
    private static final String TAG = "AddSoldCardFragmentGenerated";

    /**
     * A boxed Long read with getNullableLong, unlike the primitive layoutId in
     * AddCardFragmentGenerated. It is null when there are no arguments, so unboxing it without a
     * check throws NullPointerException.
     */
    protected Long layoutId;
    protected String folderCardFriendlyId;

    protected AddSoldCardFragmentGenerated() {

    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);

        if (getArguments() != null) {
            layoutId = BundleHelper.getNullableLong(getArguments(), ARG_LAYOUTID);
            folderCardFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDERCARDFRIENDLYID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same guarded register and unregister pair as the other fragments: one registration
        // while resumed, none while paused.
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

    /**
     * All three handlers are abstract, so every subclass must implement each one.
     */
    public abstract void HandleOnResultGetFolderCardInfoEvent(OnResultGetFolderCardInfoEvent event);

    public abstract void HandleOnResultNewSoldCardFromFolderCardEvent(OnResultNewSoldCardFromFolderCardEvent event);

    public abstract void HandleOnHeaderInfoEvent(OnHeaderInfoEvent event);

    public void onEventMainThread(OnResultGetFolderCardInfoEvent event) {
        HandleOnResultGetFolderCardInfoEvent(event);
    }

    public void onEventMainThread(OnResultNewSoldCardFromFolderCardEvent event) {
        HandleOnResultNewSoldCardFromFolderCardEvent(event);
    }

    public void onEventMainThread(OnHeaderInfoEvent event) {
        HandleOnHeaderInfoEvent(event);
    }

    /**
     * The folder card id is a parameter, so a caller may pass the folderCardFriendlyId field or
     * any other id.
     */
    protected GetFolderCardInfoAction sendGetFolderCardInfoAction(String folderCardFriendlyId) {

        GetFolderCardInfoAction action = new GetFolderCardInfoAction(folderCardFriendlyId);
        busHelper.post(action);
        return (action);
    }

    /**
     * Both models go into one action, sold card first, matching the parameter order of the
     * NewSoldCardFromFolderCardAction constructor.
     */
    protected NewSoldCardFromFolderCardAction sendNewSoldCardFromFolderCardAction(SoldCardModel soldCardModel, FolderCardModel folderCardModel) {

        NewSoldCardFromFolderCardAction action = new NewSoldCardFromFolderCardAction(soldCardModel, folderCardModel);
        busHelper.post(action);
        return (action);
    }

    protected GetHeaderInfoAction sendGetHeaderInfoAction(long connectedExId) {

        GetHeaderInfoAction action = new GetHeaderInfoAction(connectedExId);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {

        return R.layout.fragment_add_sold_card;
    }
}
