/*
 * Routes deck actions from the shared bus to abstract handlers and posts their results back as
 * events. setup stores the Android context and registers the instance on the bus. An
 * InitializeAction then runs HandleInitializeAction between the started and initialized signals
 * and sets isInitialized last. Every other action first passes through checkInitialization, which
 * holds the calling thread until that flag is true, and only then reaches its Handle method in the
 * subclass. Subclasses report outcomes through the send methods, each of which wraps the
 * originating action with a result, posts it on busHelper and returns the same event.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.action.AddDeckCardOrUpdateQuantityAction;
import com.cytevo.manager.business.action.DeleteDeckAction;
import com.cytevo.manager.business.action.DeleteDeckCardAction;
import com.cytevo.manager.business.action.DeleteDeckCardMassScanAction;
import com.cytevo.manager.business.action.DeleteDeckCardsAction;
import com.cytevo.manager.business.action.EditDeckAction;
import com.cytevo.manager.business.action.GetCardsInDeckAction;
import com.cytevo.manager.business.action.GetCardsInExtraDeckAction;
import com.cytevo.manager.business.action.GetCardsInSideboardAction;
import com.cytevo.manager.business.action.GetDashboardDecksAction;
import com.cytevo.manager.business.action.GetDeckExportAction;
import com.cytevo.manager.business.action.GetDecksAction;
import com.cytevo.manager.business.action.GetDrawDeckCardsAction;
import com.cytevo.manager.business.action.MoveToOtherDeckTypeAction;
import com.cytevo.manager.business.action.NewDeckAction;
import com.cytevo.manager.business.action.NewDeckCardAction;
import com.cytevo.manager.business.action.NewDeckCardMassScanAction;
import com.cytevo.manager.business.action.UpdateDeckCardAction;
import com.cytevo.manager.business.action.UpdateDeckCardQuantityAction;
import com.cytevo.manager.business.action.UpdateDeckCoverCardAction;
import com.cytevo.manager.business.action.UpdateDeckOrderAction;
import com.cytevo.manager.business.event.OnCardsInDeckEvent;
import com.cytevo.manager.business.event.OnDashboardDecksEvent;
import com.cytevo.manager.business.event.OnDeckExportEvent;
import com.cytevo.manager.business.event.OnDecksEvent;
import com.cytevo.manager.business.event.OnDeleteDeckCardResponseEvent;
import com.cytevo.manager.business.event.OnDeleteDeckResponseEvent;
import com.cytevo.manager.business.event.OnDrawDeckCardsEvent;
import com.cytevo.manager.business.event.OnMoveToOtherDeckTypeResponseEvent;
import com.cytevo.manager.business.event.OnNewDeckResponseEvent;
import com.cytevo.manager.business.model.DashboardDeckLayoutModel;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.DeckLayoutModel;

import java.util.List;

/**
 * Base of the deck manager: bus wiring, one handler per deck action and the event senders.
 * Implement manager business logic in a subclass.
 */
public abstract class DeckManagerGenerated extends ManagerBase {
    /**
     * Used only as the log tag when the initialization wait is interrupted.
     */
    private static final String TAG = "DeckManagerGenerated";
    /**
     * Holds whatever setup or setContext last stored; it stays null until one of them runs.
     */
    protected Context context;
    /**
     * Set once HandleInitializeAction has finished; every action handler waits for it.
     */
    protected volatile boolean isInitialized = false;
    /**
     * This bus registers the instance in setup and carries every event below, so both uses read
     * this field at the time of the call.
     */
    protected BusHelper busHelper;
    /**
     * Only checkInitialization logs through this helper, and only on an interrupt.
     */
    protected LogHelper logHelper;

    protected DeckManagerGenerated() {
        // Both helpers start as the process-wide instances, so a manager works without any
        // injection; the setters below can replace them.
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
    }

    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        // The new bus affects only later calls. setup registers on whichever bus is held at that
        // moment, while each send method posts on the current field, so a swap after setup leaves
        // the instance registered on the old bus while posts go to the new one.
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        // The logger is read on each interrupt, so a swap takes effect for the next failed wait.
        this.logHelper = logHelper;
    }

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        // The context is stored before registering, so a handler that runs as soon as the bus
        // knows this instance already sees it.
        setContext(context);
        busHelper.register(this);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /* --Initialization------------------------------------------------------------------------*/
    public void onEventAsync(InitializeAction action) {
        // Started is signalled before the subclass work and initialized after it. The flag is set
        // last, so an action posted in reaction to the initialized event may still wait a few 10
        // ms rounds. If HandleInitializeAction throws, neither the initialized signal nor the flag
        // follows, and every action handler keeps waiting.
        sendOnInitializationStarted();
        HandleInitializeAction();
        sendOnInitializedEvent();
        isInitialized = true;
    }

    /**
     * Runs each time an InitializeAction arrives, on the thread that delivers it; until its first
     * run completes, every handler below stays blocked in checkInitialization.
     */
    public abstract void HandleInitializeAction();

    /* --Action Handlers----------------------------------------------------------------------*/
    public void onEventAsync(GetDashboardDecksAction action) {
        // The wait comes before the delegate, so no Handle method runs before
        // HandleInitializeAction has finished once. If the wait is interrupted it throws, and the
        // action is dropped without any error event.
        checkInitialization();
        HandleGetDashboardDecksAction(action);
    }

    public abstract void HandleGetDashboardDecksAction(GetDashboardDecksAction action);

    public void onEventAsync(GetDecksAction action) {
        checkInitialization();
        HandleGetDecksAction(action);
    }

    public abstract void HandleGetDecksAction(GetDecksAction action);

    public void onEventAsync(GetCardsInDeckAction action) {
        checkInitialization();
        HandleGetCardsInDeckAction(action);
    }

    public abstract void HandleGetCardsInDeckAction(GetCardsInDeckAction action);

    public void onEventAsync(GetCardsInSideboardAction action) {
        checkInitialization();
        HandleGetCardsInSideboardAction(action);
    }

    public abstract void HandleGetCardsInSideboardAction(GetCardsInSideboardAction action);

    public void onEventAsync(GetCardsInExtraDeckAction action) {
        checkInitialization();
        HandleGetCardsInExtraDeckAction(action);
    }

    public abstract void HandleGetCardsInExtraDeckAction(GetCardsInExtraDeckAction action);

    public void onEventAsync(NewDeckAction action) {
        checkInitialization();
        HandleNewDeckAction(action);
    }

    public abstract void HandleNewDeckAction(NewDeckAction action);

    public void onEventAsync(NewDeckCardAction action) {
        checkInitialization();
        HandleNewDeckCardAction(action);
    }

    public abstract void HandleNewDeckCardAction(NewDeckCardAction action);

    public void onEventAsync(NewDeckCardMassScanAction action) {
        checkInitialization();
        HandleNewDeckCardMassScanAction(action);
    }

    public abstract void HandleNewDeckCardMassScanAction(NewDeckCardMassScanAction action);

    public void onEventAsync(EditDeckAction action) {
        checkInitialization();
        HandleEditDeckAction(action);
    }

    public abstract void HandleEditDeckAction(EditDeckAction action);

    public void onEventAsync(AddDeckCardOrUpdateQuantityAction action) {
        checkInitialization();
        HandleAddDeckCardOrUpdateQuantityAction(action);
    }

    public abstract void HandleAddDeckCardOrUpdateQuantityAction(AddDeckCardOrUpdateQuantityAction action);

    public void onEventAsync(UpdateDeckCardQuantityAction action) {
        checkInitialization();
        HandleUpdateDeckCardQuantityAction(action);
    }

    public abstract void HandleUpdateDeckCardQuantityAction(UpdateDeckCardQuantityAction action);

    public void onEventAsync(DeleteDeckCardMassScanAction action) {
        checkInitialization();
        HandleDeleteDeckCardMassScanAction(action);
    }

    public abstract void HandleDeleteDeckCardMassScanAction(DeleteDeckCardMassScanAction action);

    public void onEventAsync(DeleteDeckAction action) {
        checkInitialization();
        HandleDeleteDeckAction(action);
    }

    public abstract void HandleDeleteDeckAction(DeleteDeckAction action);

    public void onEventAsync(DeleteDeckCardAction action) {
        checkInitialization();
        HandleDeleteDeckCardAction(action);
    }

    public abstract void HandleDeleteDeckCardAction(DeleteDeckCardAction action);

    public void onEventAsync(DeleteDeckCardsAction action) {
        checkInitialization();
        HandleDeleteDeckCardsAction(action);
    }

    public abstract void HandleDeleteDeckCardsAction(DeleteDeckCardsAction action);

    public void onEventAsync(UpdateDeckCardAction action) {
        checkInitialization();
        HandleUpdateDeckCardAction(action);
    }

    public abstract void HandleUpdateDeckCardAction(UpdateDeckCardAction action);

    public void onEventAsync(UpdateDeckCoverCardAction action) {
        checkInitialization();
        HandleUpdateDeckCoverCardAction(action);
    }

    public abstract void HandleUpdateDeckCoverCardAction(UpdateDeckCoverCardAction action);

    public void onEventAsync(UpdateDeckOrderAction action) {
        checkInitialization();
        HandleUpdateDeckOrderAction(action);
    }

    public abstract void HandleUpdateDeckOrderAction(UpdateDeckOrderAction action);

    public void onEventAsync(GetDeckExportAction action) {
        checkInitialization();
        HandleGetDeckExportAction(action);
    }

    public abstract void HandleGetDeckExportAction(GetDeckExportAction action);

    public void onEventAsync(GetDrawDeckCardsAction action) {
        checkInitialization();
        HandleGetDrawDeckCardsAction(action);
    }

    public abstract void HandleGetDrawDeckCardsAction(GetDrawDeckCardsAction action);

    /**
     * Like the handlers above, this one passes the received action instance straight to the
     * subclass without inspecting it.
     */
    public void onEventAsync(MoveToOtherDeckTypeAction action) {
        checkInitialization();
        HandleMoveToOtherDeckTypeAction(action);
    }

    public abstract void HandleMoveToOtherDeckTypeAction(MoveToOtherDeckTypeAction action);

    /*--Events-----------------------------------------------------------------------------------*/
    public void sendOnInitializedEvent() {
        // The two initialization signals go through dedicated BusHelper calls rather than post and
        // carry no action.
        busHelper.OnInitialized();
    }

    public void sendOnInitializationStarted() {
        busHelper.onInitializationStarted();
    }

    /**
     * The failing action travels with the numeric code and message, which lets subscribers tell
     * which request the error answers; the posted instance is returned to the caller.
     */
    public OnErrorEvent sendOnErrorEvent(ActionBase action, int errorCode, String errorMsg) {
        OnErrorEvent event = new OnErrorEvent(action, errorCode, errorMsg);
        busHelper.post(event);
        return event;
    }

    /**
     * The list reference is handed unchanged to the event constructor, so subscribers get whatever
     * the subclass passed, whether empty or null.
     */
    public OnDashboardDecksEvent sendOnDashboardDecksEvent(ActionBase action, List<DashboardDeckLayoutModel> result) {
        OnDashboardDecksEvent event = new OnDashboardDecksEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnDecksEvent sendOnDecksEvent(ActionBase action, List<DeckLayoutModel> result) {
        OnDecksEvent event = new OnDecksEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnCardsInDeckEvent sendOnCardsInDeckEvent(ActionBase action, List<DeckCardLayoutModel> result) {
        OnCardsInDeckEvent event = new OnCardsInDeckEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Boolean outcome events keep the action next to the result, so one subscriber can pair
     * responses with the requests that caused them.
     */
    public OnNewDeckResponseEvent sendOnNewDeckResponseEvent(ActionBase action, boolean result) {
        OnNewDeckResponseEvent event = new OnNewDeckResponseEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnDeleteDeckResponseEvent sendOnDeleteDeckResponseEvent(ActionBase action, boolean result) {
        OnDeleteDeckResponseEvent event = new OnDeleteDeckResponseEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnDeleteDeckCardResponseEvent sendOnDeleteDeckCardResponseEvent(ActionBase action, boolean result) {
        OnDeleteDeckCardResponseEvent event = new OnDeleteDeckCardResponseEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * The export is carried as a single String result rather than a list of models.
     */
    public OnDeckExportEvent sendOnDeckExportEvent(ActionBase action, String result) {
        OnDeckExportEvent event = new OnDeckExportEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnDrawDeckCardsEvent sendOnDrawDeckCardsEvent(ActionBase action, List<DeckCardLayoutModel> result) {
        OnDrawDeckCardsEvent event = new OnDrawDeckCardsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnMoveToOtherDeckTypeResponseEvent sendOnMoveToOtherDeckTypeResponseEvent(ActionBase action, boolean result) {
        OnMoveToOtherDeckTypeResponseEvent event = new OnMoveToOtherDeckTypeResponseEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Waits until the initialization has completed.
     */
    protected void checkInitialization() {
        // The loop polls the volatile flag every 10 ms instead of blocking on a lock, so release
        // comes up to 10 ms after initialization ends. For example, an initialization lasting 95
        // ms holds an early action for about ten sleeps.
        while (!isInitialized) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt status that sleep cleared is restored so code further up the
                // thread still sees it. The throw then skips the Handle call that follows
                // checkInitialization.
                logHelper.error(TAG, "initialization wait thread interrupted", e);
                Thread.currentThread().interrupt();
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
