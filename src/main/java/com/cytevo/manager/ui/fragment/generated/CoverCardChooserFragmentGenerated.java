/*
 * Reads three arguments in setup: a long layout info id, plus strings for the folder type and the
 * folder friendly id. It registers on the bus while resumed and forwards cover card results to the
 * subclass. sendGetCoverCardsAction asks for the covers of one layout info id. The folder type and
 * friendly id are not part of that request; they stay in the fields for the subclass to use.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetCoverCardsAction;
import com.cytevo.manager.business.event.OnCoverCardsEvent;

/**
 * Bus-driven base of the cover chooser: the printings of one card to pick a folder or deck cover from.
 */
public abstract class CoverCardChooserFragmentGenerated extends FragmentBase {

    protected static final String ARG_LAYOUTINFOID = "layoutInfoId";
    protected static final String ARG_FOLDERTYPE = "folderType";
    protected static final String ARG_FOLDERFRIENDLYID = "folderFriendlyId";

    protected long layoutInfoId;
    /**
     * Here the folder type is a string, unlike the int folder type that the dashboard holder
     * reads.
     */
    protected String folderType;
    protected String folderFriendlyId;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        // With no arguments, layoutInfoId stays 0 and both strings stay null.
        if (getArguments() != null) {
            layoutInfoId = BundleHelper.getLong(getArguments(), ARG_LAYOUTINFOID);
            folderType = BundleHelper.getString(getArguments(), ARG_FOLDERTYPE);
            folderFriendlyId = BundleHelper.getString(getArguments(), ARG_FOLDERFRIENDLYID);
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
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public abstract void HandleOnCoverCardsEvent(OnCoverCardsEvent event);

    public void onEventMainThread(OnCoverCardsEvent event) {
        HandleOnCoverCardsEvent(event);
    }

    protected GetCoverCardsAction sendGetCoverCardsAction(long layoutInfoId) {
        GetCoverCardsAction action = new GetCoverCardsAction(layoutInfoId);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_cover_card_chooser;
    }
}
