/*
 * Dispatches wish list actions from the bus to abstract subclass handlers and posts their results
 * as events. setup stores the context and registers the instance. An InitializeAction runs
 * HandleInitializeAction and then sets isInitialized, which releases every action handler waiting
 * in checkInitialization. Each handler then forwards its action unchanged to the matching Handle
 * method. The send methods build an event from the action plus its result, post it on busHelper
 * and return it.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.action.DeleteWishListCardAction;
import com.cytevo.manager.business.action.DeleteWishListCardsAction;
import com.cytevo.manager.business.action.GetCardsInWishListAction;
import com.cytevo.manager.business.action.GetWishListCardAction;
import com.cytevo.manager.business.action.GetWishlistExportAction;
import com.cytevo.manager.business.action.NewWishListCardAction;
import com.cytevo.manager.business.action.UpdateWishListCardAction;
import com.cytevo.manager.business.action.UpdateWishListCardQuantityAction;
import com.cytevo.manager.business.event.OnCardsInWishListEvent;
import com.cytevo.manager.business.event.OnDeleteWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnUpdateWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnWishListCardResponseEvent;
import com.cytevo.manager.business.event.OnWishlistExportEvent;
import com.cytevo.manager.business.model.WishListCardLayoutModel;

import java.util.List;

/**
 * Base of the wish list manager: bus wiring, one handler per wish list action and the event senders.
 * Implement manager business logic in a subclass.
 */
public abstract class WishlistManagerGenerated extends ManagerBase {
    /**
     * Log tag, used only by the interrupted-wait error in checkInitialization.
     */
    private static final String TAG = "WishlistManagerGenerated";
    protected Context context;
    /**
     * Set once HandleInitializeAction has finished; every action handler waits for it.
     */
    protected volatile boolean isInitialized = false;
    /**
     * Both registration and posting read this field at call time, so its value when setup runs
     * decides which bus delivers actions here.
     */
    protected BusHelper busHelper;
    protected LogHelper logHelper;

    protected WishlistManagerGenerated() {
        // The instance starts with the global helpers, so it needs no injection to work.
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
    }

    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        // A bus set after setup gets the posts but not the registration made on the earlier bus.
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        this.logHelper = logHelper;
    }

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        // Registration comes last, so the context is in place before any action can reach a
        // handler.
        setContext(context);
        busHelper.register(this);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /* --Initialization------------------------------------------------------------------------*/
    public void onEventAsync(InitializeAction action) {
        // isInitialized is set only after HandleInitializeAction returns and the initialized
        // signal is sent. If HandleInitializeAction throws, the flag stays false and handlers keep
        // waiting.
        sendOnInitializationStarted();
        HandleInitializeAction();
        sendOnInitializedEvent();
        isInitialized = true;
    }

    public abstract void HandleInitializeAction();

    /* --Action Handlers----------------------------------------------------------------------*/
    public void onEventAsync(GetCardsInWishListAction action) {
        // The gate runs before delegation, so a subclass handler never runs before its first
        // initialization has finished; an interrupted wait throws instead of delegating.
        checkInitialization();
        HandleGetCardsInWishListAction(action);
    }

    public abstract void HandleGetCardsInWishListAction(GetCardsInWishListAction action);

    public void onEventAsync(UpdateWishListCardAction action) {
        checkInitialization();
        HandleUpdateWishListCardAction(action);
    }

    public abstract void HandleUpdateWishListCardAction(UpdateWishListCardAction action);

    public void onEventAsync(GetWishListCardAction action) {
        checkInitialization();
        HandleGetWishListCardAction(action);
    }

    public abstract void HandleGetWishListCardAction(GetWishListCardAction action);

    public void onEventAsync(NewWishListCardAction action) {
        checkInitialization();
        HandleNewWishListCardAction(action);
    }

    public abstract void HandleNewWishListCardAction(NewWishListCardAction action);

    public void onEventAsync(UpdateWishListCardQuantityAction action) {
        checkInitialization();
        HandleUpdateWishListCardQuantityAction(action);
    }

    public abstract void HandleUpdateWishListCardQuantityAction(UpdateWishListCardQuantityAction action);

    public void onEventAsync(DeleteWishListCardsAction action) {
        checkInitialization();
        HandleDeleteWishListCardsAction(action);
    }

    public abstract void HandleDeleteWishListCardsAction(DeleteWishListCardsAction action);

    public void onEventAsync(DeleteWishListCardAction action) {
        checkInitialization();
        HandleDeleteWishListCardAction(action);
    }

    public abstract void HandleDeleteWishListCardAction(DeleteWishListCardAction action);

    /**
     * The export action follows the same gate-then-delegate pattern as the handlers above.
     */
    public void onEventAsync(GetWishlistExportAction action) {
        checkInitialization();
        HandleGetWishlistExportAction(action);
    }

    public abstract void HandleGetWishlistExportAction(GetWishlistExportAction action);

    /*--Events-----------------------------------------------------------------------------------*/
    public void sendOnInitializedEvent() {
        busHelper.OnInitialized();
    }

    public void sendOnInitializationStarted() {
        busHelper.onInitializationStarted();
    }

    /**
     * The error event bundles the action with a code and a message, letting subscribers match it
     * to the request that failed.
     */
    public OnErrorEvent sendOnErrorEvent(ActionBase action, int errorCode, String errorMsg) {
        OnErrorEvent event = new OnErrorEvent(action, errorCode, errorMsg);
        busHelper.post(event);
        return event;
    }

    /**
     * The list of layout models is passed to the event constructor as given, including an empty or
     * null list.
     */
    public OnCardsInWishListEvent sendOnCardsInWishListEvent(ActionBase action, List<WishListCardLayoutModel> result) {
        OnCardsInWishListEvent event = new OnCardsInWishListEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnDeleteWishListCardResponseEvent sendOnDeleteWishListCardResponseEvent(ActionBase action, boolean result) {
        OnDeleteWishListCardResponseEvent event = new OnDeleteWishListCardResponseEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * The update response carries both a success flag and the card model, so subscribers receive
     * the card along with the outcome.
     */
    public OnUpdateWishListCardResponseEvent sendOnUpdateWishListCardResponseEvent(ActionBase action, boolean result, WishListCardModel wishListCard) {
        OnUpdateWishListCardResponseEvent event = new OnUpdateWishListCardResponseEvent(action, result, wishListCard);
        busHelper.post(event);
        return event;
    }

    /**
     * The card lookup result has no separate success flag; only the card model travels with the
     * action.
     */
    public OnWishListCardResponseEvent sendOnWishListCardResponseEvent(ActionBase action, WishListCardModel wishListCard) {
        OnWishListCardResponseEvent event = new OnWishListCardResponseEvent(action, wishListCard);
        busHelper.post(event);
        return event;
    }

    /**
     * The export arrives as one String, the same shape as the deck export.
     */
    public OnWishlistExportEvent sendOnWishlistExportEvent(ActionBase action, String result) {
        OnWishlistExportEvent event = new OnWishlistExportEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Waits until the initialization has completed.
     */
    protected void checkInitialization() {
        // The flag is re-checked every 10 ms, so a handler starts at most about one sleep after
        // initialization completes; 30 ms of remaining setup means roughly three sleeps.
        while (!isInitialized) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                logHelper.error(TAG, "initialization wait thread interrupted", e);
                // The interrupt flag cleared by sleep is set again, then the exception stops the
                // caller before its Handle method runs.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
