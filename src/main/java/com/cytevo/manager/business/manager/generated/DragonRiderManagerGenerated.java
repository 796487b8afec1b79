/*
 * Connects the bus to abstract handlers for the reward program's balance, history, rewards, terms,
 * leave and marketing actions, and posts their outcomes as events. After setup registers the
 * instance, an InitializeAction runs HandleInitializeAction and then opens the isInitialized gate.
 * Each action handler blocks in checkInitialization until that gate opens before delegating to the
 * subclass. Unlike plain result events, most send methods here carry an errorMsg beside any data,
 * so one event type reports both success and failure.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.BalanceModel;
import com.cytevo.manager.api.model.ProductModel;
import com.cytevo.manager.api.model.TransactionModel;
import com.cytevo.manager.business.action.AcceptDragonRiderTermsAction;
import com.cytevo.manager.business.action.GetDragonRiderBalanceAction;
import com.cytevo.manager.business.action.GetDragonRiderHistoryAction;
import com.cytevo.manager.business.action.GetDragonRiderRewardsAction;
import com.cytevo.manager.business.action.LeaveDragonRidersAction;
import com.cytevo.manager.business.action.ManageMarketingAction;
import com.cytevo.manager.business.event.OnResultAcceptDragonRiderTermsEvent;
import com.cytevo.manager.business.event.OnResultGetDragonRiderBalanceEvent;
import com.cytevo.manager.business.event.OnResultGetDragonRiderHistoryEvent;
import com.cytevo.manager.business.event.OnResultGetDragonRiderRewardsEvent;
import com.cytevo.manager.business.event.OnResultLeaveDragonRidersEvent;
import com.cytevo.manager.business.event.OnResultManageMarketingEvent;

import java.util.List;

/**
 * Base of the rewards (dragon riders) manager: bus wiring, one handler per action and the event senders.
 * Implement manager business logic in a subclass.
 */
public abstract class DragonRiderManagerGenerated extends ManagerBase {
    /**
     * Tag for the single error log written when the initialization wait is interrupted.
     */
    private static final String TAG = "DragonRiderManagerGenerated";
    protected Context context;
    /**
     * Set once HandleInitializeAction has finished; every action handler waits for it.
     */
    protected volatile boolean isInitialized = false;
    /**
     * Registration in setup and every post below read this field when they run.
     */
    protected BusHelper busHelper;
    protected LogHelper logHelper;

    protected DragonRiderManagerGenerated() {
        // The shared helper instances are defaults; the setters can replace them before setup.
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
    }

    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        // Replacing the bus after setup does not move the registration, which stays on the bus
        // held when setup ran, while later posts use the new one.
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        this.logHelper = logHelper;
    }

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        // The context is set first so any handler delivered right after registration can use it.
        setContext(context);
        busHelper.register(this);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /* --Initialization------------------------------------------------------------------------*/
    public void onEventAsync(InitializeAction action) {
        // The flag is flipped only after the initialized signal is sent. An exception from
        // HandleInitializeAction skips both, leaving every action waiting.
        sendOnInitializationStarted();
        HandleInitializeAction();
        sendOnInitializedEvent();
        isInitialized = true;
    }

    public abstract void HandleInitializeAction();

    /* --Action Handlers----------------------------------------------------------------------*/
    public void onEventAsync(GetDragonRiderBalanceAction action) {
        // An interrupt during this wait ends in an IllegalStateException, so the Handle method is
        // not reached and no result event is posted for the action.
        checkInitialization();
        HandleGetDragonRiderBalanceAction(action);
    }

    public abstract void HandleGetDragonRiderBalanceAction(GetDragonRiderBalanceAction action);

    public void onEventAsync(GetDragonRiderHistoryAction action) {
        checkInitialization();
        HandleGetDragonRiderHistoryAction(action);
    }

    public abstract void HandleGetDragonRiderHistoryAction(GetDragonRiderHistoryAction action);

    public void onEventAsync(GetDragonRiderRewardsAction action) {
        checkInitialization();
        HandleGetDragonRiderRewardsAction(action);
    }

    public abstract void HandleGetDragonRiderRewardsAction(GetDragonRiderRewardsAction action);

    public void onEventAsync(AcceptDragonRiderTermsAction action) {
        checkInitialization();
        HandleAcceptDragonRiderTermsAction(action);
    }

    public abstract void HandleAcceptDragonRiderTermsAction(AcceptDragonRiderTermsAction action);

    public void onEventAsync(LeaveDragonRidersAction action) {
        checkInitialization();
        HandleLeaveDragonRidersAction(action);
    }

    public abstract void HandleLeaveDragonRidersAction(LeaveDragonRidersAction action);

    public void onEventAsync(ManageMarketingAction action) {
        checkInitialization();
        HandleManageMarketingAction(action);
    }

    public abstract void HandleManageMarketingAction(ManageMarketingAction action);

    /*--Events-----------------------------------------------------------------------------------*/
    public void sendOnInitializedEvent() {
        busHelper.OnInitialized();
    }

    public void sendOnInitializationStarted() {
        busHelper.onInitializationStarted();
    }

    public OnErrorEvent sendOnErrorEvent(ActionBase action, int errorCode, String errorMsg) {
        OnErrorEvent event = new OnErrorEvent(action, errorCode, errorMsg);
        busHelper.post(event);
        return event;
    }

    /**
     * The balance and errorMsg are both passed through unchanged; how subscribers tell success
     * from failure depends on the event class.
     */
    public OnResultGetDragonRiderBalanceEvent sendOnResultGetDragonRiderBalanceEvent(ActionBase action, BalanceModel balance, String errorMsg) {
        OnResultGetDragonRiderBalanceEvent event = new OnResultGetDragonRiderBalanceEvent(action, balance, errorMsg);
        busHelper.post(event);
        return event;
    }

    public OnResultGetDragonRiderHistoryEvent sendOnResultGetDragonRiderHistoryEvent(ActionBase action, List<TransactionModel> history, String errorMsg) {
        OnResultGetDragonRiderHistoryEvent event = new OnResultGetDragonRiderHistoryEvent(action, history, errorMsg);
        busHelper.post(event);
        return event;
    }

    public OnResultGetDragonRiderRewardsEvent sendOnResultGetDragonRiderRewardsEvent(ActionBase action, List<ProductModel> rewards, String errorMsg) {
        OnResultGetDragonRiderRewardsEvent event = new OnResultGetDragonRiderRewardsEvent(action, rewards, errorMsg);
        busHelper.post(event);
        return event;
    }

    /**
     * The terms and leave results carry only the action and an errorMsg, with no data payload.
     */
    public OnResultAcceptDragonRiderTermsEvent sendOnResultAcceptDragonRiderTermsEvent(ActionBase action, String errorMsg) {
        OnResultAcceptDragonRiderTermsEvent event = new OnResultAcceptDragonRiderTermsEvent(action, errorMsg);
        busHelper.post(event);
        return event;
    }

    public OnResultLeaveDragonRidersEvent sendOnResultLeaveDragonRidersEvent(ActionBase action, String errorMsg) {
        OnResultLeaveDragonRidersEvent event = new OnResultLeaveDragonRidersEvent(action, errorMsg);
        busHelper.post(event);
        return event;
    }

    /**
     * The marketing event is the only one here with a boolean result, passed as the last argument
     * after errorMsg.
     */
    public OnResultManageMarketingEvent sendOnResultManageMarketingEvent(ActionBase action, String errorMsg, boolean marketingResult) {
        OnResultManageMarketingEvent event = new OnResultManageMarketingEvent(action, errorMsg, marketingResult);
        busHelper.post(event);
        return event;
    }

    /**
     * Waits until the initialization has completed.
     */
    protected void checkInitialization() {
        // The flag is polled every 10 ms; an action arriving 40 ms before initialization ends
        // sleeps about four times before its handler runs.
        while (!isInitialized) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                logHelper.error(TAG, "initialization wait thread interrupted", e);
                // The thread's interrupt status is re-set before throwing, so callers further up
                // still see the interrupt after the exception.
                Thread.currentThread().interrupt();
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
