/*
 * Abstract base for the trade list screen. Through the send methods a subclass loads the list with
 * a query, requests an export, changes one folder card's trade quantity, or deletes several trade
 * cards by friendly id. Each send method posts its action on busHelper and returns it. The four
 * result event types arrive only while the fragment is registered, between onResume and onPause,
 * and each goes to its abstract handler. The layout is fragment_trade_list.
 */
package com.cytevo.manager.ui.fragment.generated;

import com.cytevo.manager.R;
import com.cytevo.manager.base.FragmentBase;
import com.cytevo.manager.business.action.DeleteTradeCardsAction;
import com.cytevo.manager.business.action.GetCardsInTradeListAction;
import com.cytevo.manager.business.action.GetTradelistExportAction;
import com.cytevo.manager.business.action.UpdateFolderCardTradeQuantityAction;
import com.cytevo.manager.business.event.OnCardsInTradeListEvent;
import com.cytevo.manager.business.event.OnDeleteTradeCardsResponseEvent;
import com.cytevo.manager.business.event.OnTradelistExportEvent;
import com.cytevo.manager.business.event.OnUpdateFolderCardResponseEvent;

import java.util.List;

/**
 * Bus-driven base of the trade list screen: its events, its actions and its layout.
 */
public abstract class TradeListFragmentGenerated extends FragmentBase {

    /**
     * Skips registering when already registered, so back-to-back resumes subscribe only once.
     */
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
     * Subclass hooks for the four bus events; the onEventMainThread overloads below are their only
     * callers.
     */
    public abstract void HandleOnCardsInTradeListEvent(OnCardsInTradeListEvent event);

    public abstract void HandleOnTradelistExportEvent(OnTradelistExportEvent event);

    public abstract void HandleOnUpdateFolderCardResponseEvent(OnUpdateFolderCardResponseEvent event);

    public abstract void HandleOnDeleteTradeCardsResponseEvent(OnDeleteTradeCardsResponseEvent event);

    public void onEventMainThread(OnCardsInTradeListEvent event) {
        HandleOnCardsInTradeListEvent(event);
    }

    public void onEventMainThread(OnTradelistExportEvent event) {
        HandleOnTradelistExportEvent(event);
    }

    public void onEventMainThread(OnUpdateFolderCardResponseEvent event) {
        HandleOnUpdateFolderCardResponseEvent(event);
    }

    public void onEventMainThread(OnDeleteTradeCardsResponseEvent event) {
        HandleOnDeleteTradeCardsResponseEvent(event);
    }

    /**
     * query is passed through as given, and returning the action lets the caller keep the request
     * it posted.
     */
    protected GetCardsInTradeListAction sendGetCardsInTradeListAction(String query) {
        GetCardsInTradeListAction action = new GetCardsInTradeListAction(query);
        busHelper.post(action);
        return (action);
    }

    protected GetTradelistExportAction sendGetTradelistExportAction() {
        GetTradelistExportAction action = new GetTradelistExportAction();
        busHelper.post(action);
        return (action);
    }

    /**
     * Sends all friendly ids in one action, so several cards go out in a single request.
     */
    protected DeleteTradeCardsAction sendDeleteTradeCardsAction(List<String> folderCardFriendlyIds) {
        DeleteTradeCardsAction action = new DeleteTradeCardsAction(folderCardFriendlyIds);
        busHelper.post(action);
        return (action);
    }

    /**
     * This is the same action type that AddToTradeListSheetDialogFragment posts directly when its
     * save button is pressed.
     */
    protected UpdateFolderCardTradeQuantityAction sendUpdateFolderCardTradeQuantityAction(String folderCardFriendlyId, int tradeQuantity) {
        UpdateFolderCardTradeQuantityAction action = new UpdateFolderCardTradeQuantityAction(folderCardFriendlyId, tradeQuantity);
        busHelper.post(action);
        return (action);
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.fragment_trade_list;
    }
}
