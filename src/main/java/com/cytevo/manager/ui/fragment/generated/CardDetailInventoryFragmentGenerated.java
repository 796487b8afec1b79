/*
 * Takes a card id from the arguments in setup. While resumed, it listens for four event types: the
 * list of entries that hold the card, and the responses to creating, moving and deleting a folder
 * card. Each one is passed unchanged to an abstract handler that the subclass supplies. The only
 * request posted from this class fetches the detail lists for a card and folder type; this class
 * has no send method for create, move or delete.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.GetCardsInDetailListsAction;
import com.cytevo.manager.business.event.OnCardsInDetailListsEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnMoveFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardResponseEvent;

/**
 * Bus-driven base of the "where I own this card" tab: the folder and wish-list entries of the card.
 */
public abstract class CardDetailInventoryFragmentGenerated extends FragmentBase {

    /**
     * Bundle key whose long value becomes cardId; the id stays 0 if the fragment is created
     * without arguments.
     */
    protected static final String ARG_CARDID = "cardId";

    protected long cardId;

    protected CardDetailInventoryFragmentGenerated() {
    }

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            cardId = BundleHelper.getLong(getArguments(), ARG_CARDID);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering only when not already registered avoids a duplicate registration when the
        // fragment resumes again.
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

    public abstract void HandleOnCardsInDetailListsEvent(OnCardsInDetailListsEvent event);

    public abstract void HandleOnNewFolderCardResponseEvent(OnNewFolderCardResponseEvent event);

    public abstract void HandleOnMoveFolderCardResponseEvent(OnMoveFolderCardResponseEvent event);

    public abstract void HandleOnDeleteFolderCardResponseEvent(OnDeleteFolderCardResponseEvent event);

    public void onEventMainThread(OnCardsInDetailListsEvent event) {
        HandleOnCardsInDetailListsEvent(event);
    }

    public void onEventMainThread(OnNewFolderCardResponseEvent event) {
        HandleOnNewFolderCardResponseEvent(event);
    }

    public void onEventMainThread(OnMoveFolderCardResponseEvent event) {
        HandleOnMoveFolderCardResponseEvent(event);
    }

    public void onEventMainThread(OnDeleteFolderCardResponseEvent event) {
        HandleOnDeleteFolderCardResponseEvent(event);
    }

    /**
     * The card id and folder type come from the caller, not from the field read in setup, so the
     * request is not tied to that stored value.
     */
    protected GetCardsInDetailListsAction sendGetCardsInDetailListsAction(long cardId, String folderType) {
        GetCardsInDetailListsAction action = new GetCardsInDetailListsAction(cardId, folderType);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_card_detail_inventory;
    }
}
