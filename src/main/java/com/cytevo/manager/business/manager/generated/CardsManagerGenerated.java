/*
 * Abstract base that ties the card manager to the event bus. setup stores the context and
 * registers the instance; an InitializeAction runs HandleInitializeAction and then sets
 * isInitialized. Each card action (layouts, expansions, prices, rarities, filters, searches, blur
 * hashes, movers, cover cards, headers, card layouts, languages and ids) arrives in its own
 * onEventAsync overload, which waits in checkInitialization before calling the matching abstract
 * Handle method. Results go back through the send methods, each building one typed event, posting
 * it on busHelper and returning it. Initialization and action handling share only the
 * isInitialized flag, which is volatile so a change made by one thread is seen by the others.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.api.model.RarityModel;
import com.cytevo.manager.business.action.GetAddCardAction;
import com.cytevo.manager.business.action.GetAdvancedSearchCardsAction;
import com.cytevo.manager.business.action.GetAdvancedSearchNumberResultsAction;
import com.cytevo.manager.business.action.GetAllExpansionNamesForCardAction;
import com.cytevo.manager.business.action.GetAllExpansionsAction;
import com.cytevo.manager.business.action.GetCardImageBlurHashAction;
import com.cytevo.manager.business.action.GetCardLanguagesAction;
import com.cytevo.manager.business.action.GetCardLayoutContentAction;
import com.cytevo.manager.business.action.GetCardLayoutInfoAction;
import com.cytevo.manager.business.action.GetCardMarketPriceAction;
import com.cytevo.manager.business.action.GetCoverCardsAction;
import com.cytevo.manager.business.action.GetExpansionAction;
import com.cytevo.manager.business.action.GetExpansionsPricesAction;
import com.cytevo.manager.business.action.GetExpansionsQueryAction;
import com.cytevo.manager.business.action.GetGameCardIdFromLayoutIdAction;
import com.cytevo.manager.business.action.GetHeaderInfoAction;
import com.cytevo.manager.business.action.GetLayoutAction;
import com.cytevo.manager.business.action.GetLayoutAndGameCardIdsAction;
import com.cytevo.manager.business.action.GetLayoutIdWhenExpansionChangesAction;
import com.cytevo.manager.business.action.GetMoversAction;
import com.cytevo.manager.business.action.GetMtgFilterSubTypeAction;
import com.cytevo.manager.business.action.GetMtgFilterSuperTypeAction;
import com.cytevo.manager.business.action.GetMtgFilterTypeAction;
import com.cytevo.manager.business.action.GetRaritiesAction;
import com.cytevo.manager.business.action.SetCurrentPricesDbMarketAction;
import com.cytevo.manager.business.event.OnAdvancedSearchCardsEvent;
import com.cytevo.manager.business.event.OnAdvancedSearchNumberResultsEvent;
import com.cytevo.manager.business.event.OnAllExpansionNamesForCardEvent;
import com.cytevo.manager.business.event.OnAllExpansionsEvent;
import com.cytevo.manager.business.event.OnCardLanguagesEvent;
import com.cytevo.manager.business.event.OnCardLayoutContentEvent;
import com.cytevo.manager.business.event.OnCardLayoutInfoEvent;
import com.cytevo.manager.business.event.OnCardMarketPriceEvent;
import com.cytevo.manager.business.event.OnCoverCardsEvent;
import com.cytevo.manager.business.event.OnExpansionEvent;
import com.cytevo.manager.business.event.OnExpansionsPricesEvent;
import com.cytevo.manager.business.event.OnGameCardIdFromLayoutIdEvent;
import com.cytevo.manager.business.event.OnHeaderInfoEvent;
import com.cytevo.manager.business.event.OnLayoutAndGameCardIdsEvent;
import com.cytevo.manager.business.event.OnLayoutEvent;
import com.cytevo.manager.business.event.OnLayoutIdWhenExpansionChangesEvent;
import com.cytevo.manager.business.event.OnMoversEvent;
import com.cytevo.manager.business.event.OnRaritiesEvent;
import com.cytevo.manager.business.event.OnResultCardImageBlurHashEvent;
import com.cytevo.manager.business.model.DeckCardPairIdModel;
import com.cytevo.manager.business.model.HeaderModel;
import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.manager.business.model.MtgFilterCardModel;
import com.cytevo.manager.business.model.PriceModel;

import java.util.List;

/**
 * Base of the card manager: bus wiring, one handler per card action and the event senders.
 * Implement manager business logic in a subclass.
 */
public abstract class CardsManagerGenerated extends ManagerBase {
    /**
     * Log tag for the interrupted-wait error in checkInitialization.
     */
    private static final String TAG = "CardsManagerGenerated";
    /**
     * Null until setup or setContext is called.
     */
    protected Context context;
    /**
     * Set once HandleInitializeAction has finished; every action handler waits for it.
     */
    protected volatile boolean isInitialized = false;
    /**
     * Replaceable through setBusHelper; registration in setup uses whichever instance is set at
     * that moment, and every send method posts through the current one.
     */
    protected BusHelper busHelper;
    /**
     * Used in this class only to log an interrupted initialization wait.
     */
    protected LogHelper logHelper;

    protected CardsManagerGenerated() {
        // Defaults are the shared helper instances, so a manager needs no injection to work.
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
    }

    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        // Replacing the bus after setup leaves this instance registered on the old bus while later
        // events are posted on the new one.
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        this.logHelper = logHelper;
    }

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        // The context is set before registration, so it is in place for the first delivered event.
        setContext(context);
        busHelper.register(this);
    }

    /**
     * Overrides ManagerBase to store the context in the field declared above.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /* --Initialization------------------------------------------------------------------------*/
    public void onEventAsync(InitializeAction action) {
        // Listeners learn that initialization began before any subclass work runs.
        sendOnInitializationStarted();
        try {
            HandleInitializeAction();
            // Skipped when HandleInitializeAction throws; the exception then leaves this method
            // after the finally block.
            sendOnInitializedEvent();
        } finally {
            // Set in finally so waiting handlers are released even after a failed initialization.
            isInitialized = true;
        }
    }

    /**
     * Subclass setup work; every action handler in this class waits until it has ended.
     */
    public abstract void HandleInitializeAction();

    /* --Action Handlers----------------------------------------------------------------------*/
    public void onEventAsync(GetLayoutAction action) {
        // Each action handler first blocks here, so no Handle method runs before initialization
        // has ended.
        checkInitialization();
        HandleGetLayoutAction(action);
    }

    public abstract void HandleGetLayoutAction(GetLayoutAction action);

    public void onEventAsync(GetExpansionAction action) {
        checkInitialization();
        HandleGetExpansionAction(action);
    }

    public abstract void HandleGetExpansionAction(GetExpansionAction action);

    /**
     * All expansions and the prices of expansions come in through separate overloads, each waiting
     * on the same flag.
     */
    public void onEventAsync(GetAllExpansionsAction action) {
        checkInitialization();
        HandleGetAllExpansionsAction(action);
    }

    public abstract void HandleGetAllExpansionsAction(GetAllExpansionsAction action);

    public void onEventAsync(GetExpansionsPricesAction action) {
        // Like every overload here, the wait and the dispatch run in the thread that calls this
        // method, which stays blocked for as long as initialization takes.
        checkInitialization();
        HandleGetExpansionsPricesAction(action);
    }

    public abstract void HandleGetExpansionsPricesAction(GetExpansionsPricesAction action);

    public void onEventAsync(GetCardMarketPriceAction action) {
        checkInitialization();
        HandleGetCardMarketPriceAction(action);
    }

    public abstract void HandleGetCardMarketPriceAction(GetCardMarketPriceAction action);

    public void onEventAsync(GetRaritiesAction action) {
        checkInitialization();
        HandleGetRaritiesAction(action);
    }

    public abstract void HandleGetRaritiesAction(GetRaritiesAction action);

    /**
     * GetAddCardAction is dispatched the same way; its contents are read only by the subclass.
     */
    public void onEventAsync(GetAddCardAction action) {
        checkInitialization();
        HandleGetAddCardAction(action);
    }

    public abstract void HandleGetAddCardAction(GetAddCardAction action);

    public void onEventAsync(GetExpansionsQueryAction action) {
        checkInitialization();
        HandleGetExpansionsQueryAction(action);
    }

    public abstract void HandleGetExpansionsQueryAction(GetExpansionsQueryAction action);

    /**
     * The three filter actions (subtype, supertype and type) each get their own overload and
     * abstract handler.
     */
    public void onEventAsync(GetMtgFilterSubTypeAction action) {
        checkInitialization();
        HandleGetMtgFilterSubTypeAction(action);
    }

    public abstract void HandleGetMtgFilterSubTypeAction(GetMtgFilterSubTypeAction action);

    public void onEventAsync(GetMtgFilterSuperTypeAction action) {
        checkInitialization();
        HandleGetMtgFilterSuperTypeAction(action);
    }

    public abstract void HandleGetMtgFilterSuperTypeAction(GetMtgFilterSuperTypeAction action);

    public void onEventAsync(GetMtgFilterTypeAction action) {
        checkInitialization();
        HandleGetMtgFilterTypeAction(action);
    }

    public abstract void HandleGetMtgFilterTypeAction(GetMtgFilterTypeAction action);

    /**
     * Advanced search is split into a cards action and a result-count action, matching the two
     * separate events below.
     */
    public void onEventAsync(GetAdvancedSearchCardsAction action) {
        checkInitialization();
        HandleGetAdvancedSearchCardsAction(action);
    }

    public abstract void HandleGetAdvancedSearchCardsAction(GetAdvancedSearchCardsAction action);

    public void onEventAsync(GetAdvancedSearchNumberResultsAction action) {
        checkInitialization();
        HandleGetAdvancedSearchNumberResultsAction(action);
    }

    public abstract void HandleGetAdvancedSearchNumberResultsAction(GetAdvancedSearchNumberResultsAction action);

    public void onEventAsync(SetCurrentPricesDbMarketAction action) {
        // This action sets a value rather than fetching one, and no send method below is specific
        // to it; the wait before it is the same as for the queries.
        checkInitialization();
        HandleSetCurrentPricesDbMarketAction(action);
    }

    public abstract void HandleSetCurrentPricesDbMarketAction(SetCurrentPricesDbMarketAction action);

    public void onEventAsync(GetCardImageBlurHashAction action) {
        checkInitialization();
        HandleGetCardImageBlurHashAction(action);
    }

    public abstract void HandleGetCardImageBlurHashAction(GetCardImageBlurHashAction action);

    /**
     * Movers and cover cards follow the same wait-then-dispatch pattern.
     */
    public void onEventAsync(GetMoversAction action) {
        checkInitialization();
        HandleGetMoversAction(action);
    }

    public abstract void HandleGetMoversAction(GetMoversAction action);

    public void onEventAsync(GetCoverCardsAction action) {
        checkInitialization();
        HandleGetCoverCardsAction(action);
    }

    public abstract void HandleGetCoverCardsAction(GetCoverCardsAction action);

    public void onEventAsync(GetHeaderInfoAction action) {
        checkInitialization();
        HandleGetHeaderInfoAction(action);
    }

    public abstract void HandleGetHeaderInfoAction(GetHeaderInfoAction action);

    /**
     * Layout info and layout content are two actions, matching two list events, one of
     * LayoutInfoModel and one of LayoutContentModel.
     */
    public void onEventAsync(GetCardLayoutInfoAction action) {
        checkInitialization();
        HandleGetCardLayoutInfoAction(action);
    }

    public abstract void HandleGetCardLayoutInfoAction(GetCardLayoutInfoAction action);

    public void onEventAsync(GetCardLayoutContentAction action) {
        checkInitialization();
        HandleGetCardLayoutContentAction(action);
    }

    public abstract void HandleGetCardLayoutContentAction(GetCardLayoutContentAction action);

    public void onEventAsync(GetLayoutAndGameCardIdsAction action) {
        checkInitialization();
        HandleGetLayoutAndGameCardIdsAction(action);
    }

    public abstract void HandleGetLayoutAndGameCardIdsAction(GetLayoutAndGameCardIdsAction action);

    public void onEventAsync(GetGameCardIdFromLayoutIdAction action) {
        checkInitialization();
        HandleGetGameCardIdFromLayoutIdAction(action);
    }

    public abstract void HandleGetGameCardIdFromLayoutIdAction(GetGameCardIdFromLayoutIdAction action);

    public void onEventAsync(GetCardLanguagesAction action) {
        checkInitialization();
        HandleGetCardLanguagesAction(action);
    }

    public abstract void HandleGetCardLanguagesAction(GetCardLanguagesAction action);

    public void onEventAsync(GetAllExpansionNamesForCardAction action) {
        checkInitialization();
        HandleGetAllExpansionNamesForCardAction(action);
    }

    public abstract void HandleGetAllExpansionNamesForCardAction(GetAllExpansionNamesForCardAction action);

    /**
     * Last of the action handlers; a new card action needs an overload like this one plus an
     * abstract Handle method for subclasses to implement.
     */
    public void onEventAsync(GetLayoutIdWhenExpansionChangesAction action) {
        checkInitialization();
        HandleGetLayoutIdWhenExpansionChangesAction(action);
    }

    public abstract void HandleGetLayoutIdWhenExpansionChangesAction(GetLayoutIdWhenExpansionChangesAction action);

    /*--Events-----------------------------------------------------------------------------------*/
    public void sendOnInitializedEvent() {
        // Tells the bus that initialization has ended; in this class it is called only from the
        // InitializeAction handler.
        busHelper.OnInitialized();
    }

    public void sendOnInitializationStarted() {
        // Paired with sendOnInitializedEvent; this one goes out before HandleInitializeAction
        // runs.
        busHelper.onInitializationStarted();
    }

    /**
     * The error event carries the action with a numeric code and a message, so the error is tied
     * to the request it answers.
     */
    public OnErrorEvent sendOnErrorEvent(ActionBase action, int errorCode, String errorMsg) {
        OnErrorEvent event = new OnErrorEvent(action, errorCode, errorMsg);
        busHelper.post(event);
        return event;
    }

    /**
     * Every send method follows this pattern: wrap the action and result in a new event, post it
     * and hand the same event back to the caller.
     */
    public OnLayoutEvent sendOnLayoutEvent(ActionBase action, LayoutModel result) {
        OnLayoutEvent event = new OnLayoutEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Carries one ExpansionModel; the all-expansions event below carries a list of them.
     */
    public OnExpansionEvent sendOnExpansionEvent(ActionBase action, ExpansionModel result) {
        OnExpansionEvent event = new OnExpansionEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnAllExpansionsEvent sendOnAllExpansionsEvent(ActionBase action, List<ExpansionModel> result) {
        OnAllExpansionsEvent event = new OnAllExpansionsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnExpansionsPricesEvent sendOnExpansionsPricesEvent(ActionBase action, List<PriceModel> result) {
        OnExpansionsPricesEvent event = new OnExpansionsPricesEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * The market price is sent as a raw float array; nothing in this class sets or checks its
     * length.
     */
    public OnCardMarketPriceEvent sendOnCardMarketPriceEvent(ActionBase action, float[] result) {
        OnCardMarketPriceEvent event = new OnCardMarketPriceEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnRaritiesEvent sendOnRaritiesEvent(ActionBase action, List<RarityModel> result) {
        OnRaritiesEvent event = new OnRaritiesEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnAdvancedSearchCardsEvent sendOnAdvancedSearchCardsEvent(ActionBase action, List<MtgFilterCardModel> result) {
        OnAdvancedSearchCardsEvent event = new OnAdvancedSearchCardsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Carries only the count as an int, separate from the cards event above.
     */
    public OnAdvancedSearchNumberResultsEvent sendOnAdvancedSearchNumberResultsEvent(ActionBase action, int result) {
        OnAdvancedSearchNumberResultsEvent event = new OnAdvancedSearchNumberResultsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * A String result, passed on as given since nothing here checks it.
     */
    public OnResultCardImageBlurHashEvent sendOnResultCardImageBlurHashEvent(ActionBase action, String result) {
        OnResultCardImageBlurHashEvent event = new OnResultCardImageBlurHashEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnMoversEvent sendOnMoversEvent(ActionBase action, List<MoverModel> result) {
        OnMoversEvent event = new OnMoversEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Cover cards reuse LayoutModel, the same type the single-layout event carries.
     */
    public OnCoverCardsEvent sendOnCoverCardsEvent(ActionBase action, List<LayoutModel> result) {
        OnCoverCardsEvent event = new OnCoverCardsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Carries one HeaderModel rather than a list.
     */
    public OnHeaderInfoEvent sendOnHeaderInfoEvent(ActionBase action, HeaderModel result) {
        OnHeaderInfoEvent event = new OnHeaderInfoEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * One of the two card layout list events: info items here, content items next.
     */
    public OnCardLayoutInfoEvent sendOnCardLayoutInfoEvent(ActionBase action, List<LayoutInfoModel> result) {
        OnCardLayoutInfoEvent event = new OnCardLayoutInfoEvent(action, result);
        busHelper.post(event);
        return event;
    }

    public OnCardLayoutContentEvent sendOnCardLayoutContentEvent(ActionBase action, List<LayoutContentModel> result) {
        OnCardLayoutContentEvent event = new OnCardLayoutContentEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Carries one DeckCardPairIdModel rather than two separate values.
     */
    public OnLayoutAndGameCardIdsEvent sendOnLayoutAndGameCardIdsEvent(ActionBase action, DeckCardPairIdModel result) {
        OnLayoutAndGameCardIdsEvent event = new OnLayoutAndGameCardIdsEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * The result is a primitive long, so this event can never carry null.
     */
    public OnGameCardIdFromLayoutIdEvent sendOnGameCardIdFromLayoutIdEvent(ActionBase action, long result) {
        OnGameCardIdFromLayoutIdEvent event = new OnGameCardIdFromLayoutIdEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Card languages come back as a list of CardLanguageModel.
     */
    public OnCardLanguagesEvent sendOnCardLanguagesEvent(ActionBase action, List<CardLanguageModel> result) {
        OnCardLanguagesEvent event = new OnCardLanguagesEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Uses the same ExpansionModel list type as sendOnAllExpansionsEvent, but a separate event
     * class.
     */
    public OnAllExpansionNamesForCardEvent sendOnAllExpansionNamesForCardEvent(ActionBase action, List<ExpansionModel> result) {
        OnAllExpansionNamesForCardEvent event = new OnAllExpansionNamesForCardEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Also a primitive long result, like the game card id event.
     */
    public OnLayoutIdWhenExpansionChangesEvent sendOnLayoutIdWhenExpansionChangesEvent(ActionBase action, long result) {
        OnLayoutIdWhenExpansionChangesEvent event = new OnLayoutIdWhenExpansionChangesEvent(action, result);
        busHelper.post(event);
        return event;
    }

    /**
     * Waits until the initialization has completed.
     */
    protected void checkInitialization() {
        // Polls every 10 ms with no upper limit on the wait.
        while (!isInitialized) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                logHelper.error(TAG, "initialization wait thread interrupted", e);
                // Restores the interrupt flag before throwing, so callers up the stack can still
                // see it.
                Thread.currentThread().interrupt();
                // Throwing instead of returning keeps the Handle method from running before
                // initialization has ended.
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
