package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.action.GetAbilityListAction;
import com.cytevo.manager.business.action.GetAdvSearchResultAction;
import com.cytevo.manager.business.action.GetAdvSearchTotalsAction;
import com.cytevo.manager.business.action.GetArtistListAction;
import com.cytevo.manager.business.action.GetAttackListAction;
import com.cytevo.manager.business.action.GetCardTypesAction;
import com.cytevo.manager.business.action.GetCardsQueryAction;
import com.cytevo.manager.business.action.GetExpansionListAction;
import com.cytevo.manager.business.action.GetFormatsListAction;
import com.cytevo.manager.business.action.GetRarityListAction;
import com.cytevo.manager.business.event.OnCardsQueryEvent;
import com.cytevo.manager.business.event.OnResultAdvSearchTotalsEvent;
import com.cytevo.manager.business.event.OnResultGetAbilityListEvent;
import com.cytevo.manager.business.event.OnResultGetArtistListEvent;
import com.cytevo.manager.business.event.OnResultGetAttackListEvent;
import com.cytevo.manager.business.event.OnResultGetCardTypesEvent;
import com.cytevo.manager.business.event.OnResultGetCardsWithAdvSearchEvent;
import com.cytevo.manager.business.event.OnResultGetExpansionListEvent;
import com.cytevo.manager.business.event.OnResultGetFormatsListEvent;
import com.cytevo.manager.business.event.OnResultGetRarityListEvent;
import com.cytevo.manager.business.repository.AdvSearchDatabaseRepository;
import com.cytevo.manager.business.repository.DatabaseRepository;
import com.cytevo.manager.business.repository.VaultRepository;

import java.util.List;

/**
 * Abstract class to handle and send events implemented in the {@link AdvanceSearchManager} class.
 * <p/>
 * The methods with prefix HandleEventName(Parameters) are overridden by the
 * {@link AdvanceSearchManager} class. Actions are received from the bus once
 * the manager has been set up.
 */
public abstract class AdvanceSearchManagerGenerated extends ManagerBase {

    private static final String TAG = "AdvanceSearchManagerGenerated";

    /**
     * The defaults come from each helper's getInstance when the object is built. The setters below
     * can swap any of them. For busHelper this must happen before setup, because registration uses
     * whichever bus is set at that moment.
     */
    protected BusHelper busHelper = BusHelper.getInstance();
    protected LogHelper logHelper = LogHelper.getInstance();
    protected DatabaseRepository databaseRepository = DatabaseRepository.getInstance();
    protected AdvSearchDatabaseRepository advSearchDatabaseRepository = AdvSearchDatabaseRepository.getInstance();
    protected VaultRepository vaultRepository = VaultRepository.getInstance();
    /**
     * Written only by the InitializeAction handler and read by checkInitialization from the other
     * handlers.
     */
    protected volatile boolean isInitialized = false;

    protected Context context;

    /**
     * Replacing the bus after setup does not move the registration. Responses would then post to
     * the new bus while actions still arrive through the old one.
     */
    public void setBusHelper(BusHelper busHelper) {
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        this.logHelper = logHelper;
    }

    public void setDatabaseRepository(DatabaseRepository databaseRepository) {
        this.databaseRepository = databaseRepository;
    }

    public void setAdvSearchDatabaseRepository(AdvSearchDatabaseRepository advSearchDatabaseRepository) {
        this.advSearchDatabaseRepository = advSearchDatabaseRepository;
    }

    public void setVaultRepository(VaultRepository vaultRepository) {
        this.vaultRepository = vaultRepository;
    }

    /**
     * Handlers read this field, so it should be set, normally through setup, before any action
     * arrives.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Protected so that only subclasses create instances.
     */
    protected AdvanceSearchManagerGenerated() {
    }

    //region Actions and Events methods

    //region Setup event
    public void setup(Context context) {
        // The context is stored before registering, so an action delivered as soon as the bus
        // knows this object already finds it set.
        setContext(context);
        busHelper.register(this);
    }

    //endregion

    /**
     * Event handler to handle {@link InitializeAction}
     */
    public void onEventAsync(InitializeAction action) {
        // The order matters. The started event goes out first, then the subclass work, then the
        // initialized event. Only after that is isInitialized set, which releases handlers waiting
        // in checkInitialization. If HandleInitializeAction throws, the flag stays false and those
        // handlers keep waiting.
        sendOnInitializationStarted();
        HandleInitializeAction();
        sendOnInitializedEvent();
        isInitialized = true;
    }

    /**
     * Event handler to handle {@link GetCardsQueryAction}
     */
    public void onEventAsync(GetCardsQueryAction action) {
        // Every action handler waits here first, so an action posted before InitializeAction is
        // held until initialization has finished rather than handled early.
        checkInitialization();
        HandleGetCardsQueryAction(action);
    }

    /**
     * Event handler to handle {@link GetCardTypesAction}
     */
    public void onEventAsync(GetCardTypesAction action) {
        checkInitialization();
        HandleGetCardTypesAction(action);
    }

    /**
     * Event handler to handle {@link GetExpansionListAction}
     */
    public void onEventAsync(GetExpansionListAction action) {
        checkInitialization();
        HandleGetExpansionListAction(action);
    }

    /**
     * Event handler to handle {@link GetArtistListAction}
     */
    public void onEventAsync(GetArtistListAction action) {
        checkInitialization();
        HandleGetArtistListAction(action);
    }

    /**
     * Event handler to handle {@link GetRarityListAction}
     */
    public void onEventAsync(GetRarityListAction action) {
        checkInitialization();
        HandleGetRarityListAction(action);
    }

    /**
     * Event handler to handle {@link GetAttackListAction}
     */
    public void onEventAsync(GetAttackListAction action) {
        checkInitialization();
        HandleGetAttackListAction(action);
    }

    /**
     * Event handler to handle {@link GetAbilityListAction}
     */
    public void onEventAsync(GetAbilityListAction action) {
        checkInitialization();
        HandleGetAbilityListAction(action);
    }

    /**
     * Event handler to handle {@link GetFormatsListAction}
     */
    public void onEventAsync(GetFormatsListAction action) {
        checkInitialization();
        HandleGetFormatsListAction(action);
    }

    /**
     * Event handler to handle {@link GetAdvSearchTotalsAction}
     */
    public void onEventAsync(GetAdvSearchTotalsAction action) {
        checkInitialization();
        HandleGetAdvSearchTotalsAction(action);
    }

    /**
     * Event handler to handle {@link GetAdvSearchResultAction}
     */
    public void onEventAsync(GetAdvSearchResultAction action) {
        checkInitialization();
        HandleGetAdvSearchResultAction(action);
    }

    //endregion

    //region Responses (Events)

    public void sendOnInitializedEvent() {
        // Initialization notices go through the bus helper's own methods rather than an event
        // object built here.
        busHelper.OnInitialized();
    }

    public void sendOnInitializationStarted() {
        busHelper.onInitializationStarted();
    }

    /**
     * Each send method builds its event, posts it on the current busHelper and returns it, so the
     * caller can keep or inspect what was sent.
     */
    public OnErrorEvent sendOnErrorEvent(final ActionBase action, final int errorCode,
                                         final String errorMessage) {
        OnErrorEvent event = new OnErrorEvent(action, errorCode, errorMessage);
        busHelper.post(event);
        return event;
    }

    /**
     * Both column arguments and resultSetPosition are passed to the event unchanged, alongside the
     * result set.
     */
    public OnResultGetCardsWithAdvSearchEvent sendOnResultGetCardsWithAdvSearchEvent(final ActionBase action,
                                                                                     final List<LayoutInfoModel> resultSet,
                                                                                     final String columnsToFetchQ7,
                                                                                     final List<String> columnsToFetchV7,
                                                                                     final int resultSetPosition) {
        OnResultGetCardsWithAdvSearchEvent event = new OnResultGetCardsWithAdvSearchEvent(action,
                resultSet, columnsToFetchQ7, columnsToFetchV7, resultSetPosition);
        busHelper.post(event);
        return event;
    }

    public OnResultGetCardTypesEvent sendOnResultGetCardTypesEvent(final ActionBase action,
                                                                   final List<String> cardTypes,
                                                                   final List<String> cardSubTypes,
                                                                   final List<String> cardSuperTypes) {
        OnResultGetCardTypesEvent event = new OnResultGetCardTypesEvent(action, cardTypes, cardSubTypes, cardSuperTypes);
        busHelper.post(event);
        return event;
    }

    public OnResultGetExpansionListEvent sendOnResultGetExpansionListEvent(final ActionBase action,
                                                                           final List<ExpansionModel> resultSet) {
        OnResultGetExpansionListEvent event = new OnResultGetExpansionListEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    public OnResultGetArtistListEvent sendOnResultGetArtistListEvent(final ActionBase action,
                                                                     final List<String> resultSet) {
        OnResultGetArtistListEvent event = new OnResultGetArtistListEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    public OnResultGetRarityListEvent sendOnResultGetRarityListEvent(final ActionBase action,
                                                                     final List<String> resultSet) {
        OnResultGetRarityListEvent event = new OnResultGetRarityListEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    public OnResultGetAttackListEvent sendOnResultGetAttackListEvent(final ActionBase action,
                                                                     final List<String> resultSet) {
        OnResultGetAttackListEvent event = new OnResultGetAttackListEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    public OnResultGetAbilityListEvent sendOnResultGetAbilityListEvent(final ActionBase action,
                                                                       final List<String> resultSet) {
        OnResultGetAbilityListEvent event = new OnResultGetAbilityListEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    public OnResultGetFormatsListEvent sendOnResultGetFormatsListEvent(final ActionBase action,
                                                                       final List<String> resultSet) {
        OnResultGetFormatsListEvent event = new OnResultGetFormatsListEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    public OnResultAdvSearchTotalsEvent sendOnResultAdvSearchTotalsEvent(final ActionBase action,
                                                                         final int totalCount,
                                                                         final String columnsToFetch) {
        OnResultAdvSearchTotalsEvent event = new OnResultAdvSearchTotalsEvent(action, totalCount, columnsToFetch);
        busHelper.post(event);
        return event;
    }

    public OnCardsQueryEvent sendOnCardsQueryEvent(final ActionBase action,
                                                   final List<LayoutInfoModel> resultSet) {
        OnCardsQueryEvent event = new OnCardsQueryEvent(action, resultSet);
        busHelper.post(event);
        return event;
    }

    //endregion

    //region Actions (Listeners)

    public abstract void HandleInitializeAction();

    /**
     * Abstract method to handle the {@link GetCardsQueryAction}. The result of the operation
     * should be posted by {@link OnCardsQueryEvent} using
     * {@link #sendOnCardsQueryEvent(ActionBase, List)} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetCardsQueryAction(GetCardsQueryAction action);

    /**
     * Abstract method to handle the {@link GetCardTypesAction}. The result of the operation
     * should be posted by {@link OnResultGetCardTypesEvent} using
     * {@link #sendOnResultGetCardTypesEvent(ActionBase, List, List, List)} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetCardTypesAction(GetCardTypesAction action);

    /**
     * Abstract method to handle the {@link GetExpansionListAction}. The result of the operation
     * should be posted by {@link OnResultGetExpansionListEvent} using
     * {@link #sendOnResultGetExpansionListEvent(ActionBase, List)} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetExpansionListAction(GetExpansionListAction action);

    /**
     * Abstract method to handle the {@link GetArtistListAction}. The result of the operation
     * should be posted by {@link OnResultGetArtistListEvent} using
     * {@link #sendOnResultGetArtistListEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetArtistListAction(GetArtistListAction action);

    /**
     * Abstract method to handle the {@link GetRarityListAction}. The result of the operation
     * should be posted by {@link OnResultGetRarityListEvent} using
     * {@link #sendOnResultGetRarityListEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetRarityListAction(GetRarityListAction action);

    /**
     * Abstract method to handle the {@link GetAttackListAction}. The result of the operation
     * should be posted by {@link OnResultGetAttackListEvent} using
     * {@link #sendOnResultGetAttackListEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetAttackListAction(GetAttackListAction action);

    /**
     * Abstract method to handle the {@link GetAbilityListAction}. The result of the operation
     * should be posted by {@link OnResultGetAbilityListEvent} using
     * {@link #sendOnResultGetAbilityListEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetAbilityListAction(GetAbilityListAction action);

    /**
     * Abstract method to handle the {@link GetFormatsListAction}. The result of the operation
     * should be posted by {@link OnResultGetFormatsListEvent} using
     * {@link #sendOnResultGetFormatsListEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetFormatsListAction(GetFormatsListAction action);

    /**
     * Abstract method to handle the {@link GetAdvSearchTotalsAction}. The result of the operation
     * should be posted by {@link OnResultAdvSearchTotalsEvent} using
     * {@link #sendOnResultAdvSearchTotalsEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetAdvSearchTotalsAction(GetAdvSearchTotalsAction action);

    /**
     * Abstract method to handle the {@link GetAdvSearchResultAction}. The result of the operation
     * should be posted by {@link OnResultGetCardsWithAdvSearchEvent} using
     * {@link #sendOnResultGetCardsWithAdvSearchEvent} method.
     *
     * @param action The action to handle.
     */
    public abstract void HandleGetAdvSearchResultAction(GetAdvSearchResultAction action);

    //endregion

    protected void checkInitialization() {
        // Blocks the calling handler until onEventAsync(InitializeAction) has set isInitialized,
        // checking every 10 ms. An interrupt is logged and ends the handler with the interrupt
        // status restored. If initialization never finishes, the waiting handler never
        // reaches its Handle method.
        if (!isInitialized) {
            do {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    logHelper.error(TAG, "initialization wait thread interrupted", e);
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException("initialization wait interrupted", e);
                }
            } while (!isInitialized);
        }
    }
}
