/*
 * Abstract base that connects the alert manager to the event bus. setup stores the context and
 * registers the instance, an InitializeAction runs the subclass's HandleInitializeAction, and each
 * alert action arrives in its own onEventAsync overload, which waits in checkInitialization before
 * calling the matching abstract Handle method. Replies go out through the send methods, each
 * building an event, posting it on busHelper and returning it. The isInitialized flag is the only
 * state shared between the initialization path and the action handlers.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.action.DeleteAlertCardAction;
import com.cytevo.manager.business.action.EditAlertCardAction;
import com.cytevo.manager.business.action.GetActiveAlertsAction;
import com.cytevo.manager.business.action.GetAlertCardLayoutAction;
import com.cytevo.manager.business.action.GetCardsInAlertListAction;
import com.cytevo.manager.business.action.NewAlertCardAction;
import com.cytevo.manager.business.event.OnActiveAlertsEvent;
import com.cytevo.manager.business.event.OnAlertCardLayoutEvent;
import com.cytevo.manager.business.event.OnCardsInAlertListEvent;
import com.cytevo.manager.business.model.ActiveAlert;
import com.cytevo.manager.business.model.AlertCardLayoutModel;

import java.util.List;

/**
 * Base of the price-alert manager: bus wiring, one handler per alert action and the event senders.
 * Implement manager business logic in a subclass.
 */
public abstract class AlertManagerGenerated extends ManagerBase {
    private static final String TAG = "AlertManagerGenerated";
    /**
     * Set by setup through setContext; null until then.
     */
    protected Context context;
    /**
     * Set once HandleInitializeAction has finished; every action handler waits for it.
     */
    protected volatile boolean isInitialized = false;
    /**
     * Taken from BusHelper.getInstance() in the constructor; setBusHelper can replace it, which
     * must happen before setup for the registration to use the new instance.
     */
    protected BusHelper busHelper;
    protected LogHelper logHelper;

    protected AlertManagerGenerated() {
        // Both helpers default to their shared instances, so the manager works without any
        // injection.
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
    }

    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        this.logHelper = logHelper;
    }

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        setContext(context);
        // The context is set before registering, so it is already in place when the first event is
        // delivered.
        busHelper.register(this);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /* --Initialization------------------------------------------------------------------------*/
    public void onEventAsync(InitializeAction action) {
        sendOnInitializationStarted();
        try {
            HandleInitializeAction();
            // The initialized event is sent only if HandleInitializeAction returns normally.
            sendOnInitializedEvent();
        } finally {
            // The flag is set in finally, so a failing initialization still releases every handler
            // waiting in checkInitialization; they then run against whatever state the failed
            // initialization left.
            isInitialized = true;
        }
    }

    public abstract void HandleInitializeAction();

    /* --Action Handlers----------------------------------------------------------------------*/
    public void onEventAsync(GetCardsInAlertListAction action) {
        // Each handler blocks here until isInitialized is true, so no Handle method runs before
        // initialization has ended.
        checkInitialization();
        HandleGetCardsInAlertListAction(action);
    }

    public abstract void HandleGetCardsInAlertListAction(GetCardsInAlertListAction action);

    public void onEventAsync(GetActiveAlertsAction action) {
        checkInitialization();
        HandleGetActiveAlertsAction(action);
    }

    public abstract void HandleGetActiveAlertsAction(GetActiveAlertsAction action);

    public void onEventAsync(GetAlertCardLayoutAction action) {
        checkInitialization();
        HandleGetAlertCardLayoutAction(action);
    }

    public abstract void HandleGetAlertCardLayoutAction(GetAlertCardLayoutAction action);

    public void onEventAsync(NewAlertCardAction action) {
        checkInitialization();
        HandleNewAlertCardAction(action);
    }

    public abstract void HandleNewAlertCardAction(NewAlertCardAction action);

    public void onEventAsync(EditAlertCardAction action) {
        checkInitialization();
        HandleEditAlertCardAction(action);
    }

    public abstract void HandleEditAlertCardAction(EditAlertCardAction action);

    public void onEventAsync(DeleteAlertCardAction action) {
        checkInitialization();
        HandleDeleteAlertCardAction(action);
    }

    public abstract void HandleDeleteAlertCardAction(DeleteAlertCardAction action);

    /*--Events-----------------------------------------------------------------------------------*/
    public void sendOnInitializedEvent() {
        busHelper.OnInitialized();
    }

    public void sendOnInitializationStarted() {
        busHelper.onInitializationStarted();
    }

    /**
     * Each send method builds its event from the action and the result, posts it and returns the
     * same object to the caller.
     */
    public OnErrorEvent sendOnErrorEvent(ActionBase action, int errorCode, String errorMsg) {
        OnErrorEvent event = new OnErrorEvent(action, errorCode, errorMsg);
        busHelper.post(event);
        return event;
    }

    public OnCardsInAlertListEvent sendOnCardsInAlertListEvent(ActionBase action, List<AlertCardLayoutModel> result) {
        OnCardsInAlertListEvent event = new OnCardsInAlertListEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Unlike the list-based event above, this one carries a single ActiveAlert.
     */
    public OnActiveAlertsEvent sendOnActiveAlertsEvent(ActionBase action, ActiveAlert result) {
        OnActiveAlertsEvent event = new OnActiveAlertsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnAlertCardLayoutEvent sendOnAlertCardLayoutEvent(ActionBase action, AlertCardLayoutModel result) {
        OnAlertCardLayoutEvent event = new OnAlertCardLayoutEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Waits until the initialization has completed.
     */
    protected void checkInitialization() {
        // Polls every 10 ms with no time limit; it returns only once isInitialized is true.
        while (!isInitialized) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                logHelper.error(TAG, "initialization wait thread interrupted", e);
                // The interrupt flag is restored before the exception, so code further up the
                // thread still sees the interrupt; the action's Handle method is then not called.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
