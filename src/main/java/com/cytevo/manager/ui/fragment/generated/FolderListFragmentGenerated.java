/*
 * Reads the folder to show from the arguments and, while resumed, stays on the bus to receive six
 * kinds of folder-card events, each forwarded to an abstract handler. Requests go out as posted
 * actions. They cover loading the folder's cards with a query, grouping and order; expanding by
 * layoutInfoId; fetching price labels; moving cards; deleting one or many cards; and changing a
 * quantity. Each send method builds a new action, posts it and returns it, and no request waits
 * for its reply here.
 */
package com.cytevo.manager.ui.fragment.generated;

import android.os.Bundle;
import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.DeleteFolderCardAction;
import com.cytevo.manager.business.action.DeleteFolderCardsAction;
import com.cytevo.manager.business.action.GetCardsInFolderAction;
import com.cytevo.manager.business.action.GetExpandedCardsInFolderAction;
import com.cytevo.manager.business.action.GetProviderPriceLabelsAction;
import com.cytevo.manager.business.action.MoveFolderCardsAction;
import com.cytevo.manager.business.action.UpdateFolderCardQuantityAction;
import com.cytevo.manager.business.event.OnCardsInFolderEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnExpandedCardsInFolderEvent;
import com.cytevo.manager.business.event.OnMoveFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnProviderPriceLabelsEvent;
import com.cytevo.manager.business.event.OnUpdateFolderCardResponseEvent;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import java.util.List;

/**
 * Bus-driven base of a folder's card list: loads, expands, moves, deletes and counts folder cards.
 */
public abstract class FolderListFragmentGenerated extends FragmentBase {

    /**
     * Argument key for the folder. setup reads it once, and a missing bundle leaves folder null.
     */
    protected static final String ARG_FOLDER = "folder";

    protected FolderLayoutModel folder;

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getArguments() != null) {
            folder = BundleHelper.getParcelable(getArguments(), ARG_FOLDER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check makes a repeated resume harmless.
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

    public abstract void HandleOnCardsInFolderEvent(OnCardsInFolderEvent event);

    /**
     * Each onEventMainThread overload is picked by the event's class and only forwards, so all
     * handling lives in the subclass.
     */
    public void onEventMainThread(OnCardsInFolderEvent event) {
        HandleOnCardsInFolderEvent(event);
    }

    public abstract void HandleOnExpandedCardsInFolderEvent(OnExpandedCardsInFolderEvent event);

    public void onEventMainThread(OnExpandedCardsInFolderEvent event) {
        HandleOnExpandedCardsInFolderEvent(event);
    }

    public abstract void HandleOnProviderPriceLabelsEvent(OnProviderPriceLabelsEvent event);

    public void onEventMainThread(OnProviderPriceLabelsEvent event) {
        HandleOnProviderPriceLabelsEvent(event);
    }

    public abstract void HandleOnDeleteFolderCardResponseEvent(OnDeleteFolderCardResponseEvent event);

    public void onEventMainThread(OnDeleteFolderCardResponseEvent event) {
        HandleOnDeleteFolderCardResponseEvent(event);
    }

    public abstract void HandleOnMoveFolderCardResponseEvent(OnMoveFolderCardResponseEvent event);

    public void onEventMainThread(OnMoveFolderCardResponseEvent event) {
        HandleOnMoveFolderCardResponseEvent(event);
    }

    public abstract void HandleOnUpdateFolderCardResponseEvent(OnUpdateFolderCardResponseEvent event);

    public void onEventMainThread(OnUpdateFolderCardResponseEvent event) {
        HandleOnUpdateFolderCardResponseEvent(event);
    }

    /**
     * Deletes a single card by its friendly id. sendDeleteFolderCardsAction is the batch form,
     * which takes a list of ids.
     */
    protected DeleteFolderCardAction sendDeleteFolderCardAction(String folderCardFriendlyId) {
        DeleteFolderCardAction action = new DeleteFolderCardAction(folderCardFriendlyId);
        busHelper.post(action);
        return action;
    }

    /**
     * Batch form: one action carries the whole id list, so an empty list still posts an action.
     */
    protected DeleteFolderCardsAction sendDeleteFolderCardsAction(List<String> folderCardFriendlyIds) {
        DeleteFolderCardsAction action = new DeleteFolderCardsAction(folderCardFriendlyIds);
        busHelper.post(action);
        return action;
    }

    /**
     * query, isGrouped and orderBy are passed through unchanged. This class neither checks nor
     * defaults them, so a null query or orderBy reaches the action as it is.
     */
    protected GetCardsInFolderAction sendGetCardsInFolderAction(String folderFriendlyId, String query, boolean isGrouped, String orderBy) {
        GetCardsInFolderAction action = new GetCardsInFolderAction(folderFriendlyId, query, isGrouped, orderBy);
        busHelper.post(action);
        return action;
    }

    /**
     * Requests the expanded cards of the folder for one layoutInfoId.
     */
    protected GetExpandedCardsInFolderAction sendGetExpandedCardsInFolderAction(String folderFriendlyId, long layoutInfoId) {
        GetExpandedCardsInFolderAction action = new GetExpandedCardsInFolderAction(folderFriendlyId, layoutInfoId);
        busHelper.post(action);
        return action;
    }

    /**
     * Takes no arguments, so the request is the same for every folder.
     */
    protected GetProviderPriceLabelsAction sendGetProviderPriceLabelsAction() {
        GetProviderPriceLabelsAction action = new GetProviderPriceLabelsAction();
        busHelper.post(action);
        return action;
    }

    /**
     * Sends the cards together with a folder id that the caller chooses; it need not be this
     * fragment's folder.
     */
    protected MoveFolderCardsAction sendMoveFolderCardsAction(List<FolderCardLayoutModel> folderCards, String folderFriendlyId) {
        MoveFolderCardsAction action = new MoveFolderCardsAction(folderCards, folderFriendlyId);
        busHelper.post(action);
        return action;
    }

    /**
     * Takes the values a list row reports after a plus or minus (quantity, trade quantity, folder
     * card id); the new quantity is saved.
     */
    protected UpdateFolderCardQuantityAction sendUpdateFolderCardQuantityAction(int quantity, int tradeQuantity, String folderCardFriendlyId) {
        // The action's constructor takes the id first and the quantity second, the reverse of this
        // method's parameter order.
        UpdateFolderCardQuantityAction action = new UpdateFolderCardQuantityAction(folderCardFriendlyId, quantity);
        busHelper.post(action);
        return action;
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_folder_list;
    }
}
