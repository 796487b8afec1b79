/*
 * Abstract base for the camera scanner and its mass-scan variants, wired to busHelper in both
 * directions. Each send method builds an action, posts it and returns it. Each onEventMainThread
 * overload takes one response event type from the bus and hands it to a matching abstract handler.
 * Registration lasts from onResume to onPause, so responses reach the subclass only while the
 * fragment is registered. The layout is fragment_scan.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.NewDeckCardMassScanAction;
import com.cytevo.manager.business.action.NewFolderCardMassScanAction;
import com.cytevo.manager.business.action.SaveCardsScannedAction;
import com.cytevo.manager.business.action.SaveFolderCardsMassScanAction;
import com.cytevo.manager.business.event.OnDeleteDeckCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewDeckCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnSaveFolderCardsMassScanResponseEvent;

import java.util.List;

/**
 * Bus-driven base of the camera scanner and its variants (scan to a list, mass scan).
 */
public abstract class ScanFragmentGenerated extends FragmentBase {

    protected ScanFragmentGenerated() {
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

    /**
     * These five abstract handlers are the subclass's only hooks for bus responses, and each is
     * called from the onEventMainThread overload for its event type.
     */
    public abstract void HandleOnDeleteDeckCardMassScanResponseEvent(OnDeleteDeckCardMassScanResponseEvent event);

    public abstract void HandleOnNewDeckCardMassScanResponseEvent(OnNewDeckCardMassScanResponseEvent event);

    public abstract void HandleOnSaveFolderCardsMassScanResponseEvent(OnSaveFolderCardsMassScanResponseEvent event);

    public abstract void HandleOnNewFolderCardMassScanResponseEvent(OnNewFolderCardMassScanResponseEvent event);

    public abstract void HandleOnDeleteFolderCardMassScanResponseEvent(OnDeleteFolderCardMassScanResponseEvent event);

    public void onEventMainThread(OnDeleteDeckCardMassScanResponseEvent event) {
        HandleOnDeleteDeckCardMassScanResponseEvent(event);
    }

    public void onEventMainThread(OnNewDeckCardMassScanResponseEvent event) {
        HandleOnNewDeckCardMassScanResponseEvent(event);
    }

    public void onEventMainThread(OnSaveFolderCardsMassScanResponseEvent event) {
        HandleOnSaveFolderCardsMassScanResponseEvent(event);
    }

    public void onEventMainThread(OnNewFolderCardMassScanResponseEvent event) {
        HandleOnNewFolderCardMassScanResponseEvent(event);
    }

    public void onEventMainThread(OnDeleteFolderCardMassScanResponseEvent event) {
        HandleOnDeleteFolderCardMassScanResponseEvent(event);
    }

    /**
     * Posts a request to add one deck card during a mass scan. The returned action lets the caller
     * keep a reference to its own request, the way DeckDrawSheetDialogFragment keeps drawAction to
     * match replies.
     */
    protected NewDeckCardMassScanAction sendNewDeckCardMassScanAction(DeckCardModel newDeckCard) {
        NewDeckCardMassScanAction action = new NewDeckCardMassScanAction(newDeckCard);
        busHelper.post(action);
        return action;
    }

    /**
     * The price type is the index chosen on the bulk-scan options; the action carries it as text.
     */
    protected NewFolderCardMassScanAction sendNewFolderCardMassScanAction(FolderCardModel newFolderCard, int layoutId, int gameCardId, long expansionId, int priceType) {
        // priceType is turned into its decimal text, so an index of 2 travels as "2"; the other
        // arguments are passed through unchanged.
        NewFolderCardMassScanAction action = new NewFolderCardMassScanAction(newFolderCard, layoutId, gameCardId, expansionId, String.valueOf(priceType));
        busHelper.post(action);
        return action;
    }

    /**
     * Carries no data of its own; what gets saved is left to whatever handles
     * SaveCardsScannedAction on the bus.
     */
    protected SaveCardsScannedAction sendSaveCardsScannedAction() {
        SaveCardsScannedAction action = new SaveCardsScannedAction();
        busHelper.post(action);
        return action;
    }

    /**
     * Posts all the given folder cards in a single action rather than one action per card.
     */
    protected SaveFolderCardsMassScanAction sendSaveFolderCardsMassScanAction(List<FolderCardModel> folderCards) {
        SaveFolderCardsMassScanAction action = new SaveFolderCardsMassScanAction(folderCards);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_scan;
    }
}
