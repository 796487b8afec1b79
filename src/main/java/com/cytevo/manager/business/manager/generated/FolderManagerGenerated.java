/*
 * Base for the folder manager. It takes folder and folder-card actions from a shared bus, makes
 * each one wait until initialization has finished, and then passes it to an abstract Handle method
 * that a subclass implements. It also offers send methods that wrap results in typed events and
 * post them back on the same bus. The constructor fills the helper and repository fields from
 * their singletons, the setters can replace them, and setup then stores the context and registers
 * this object with the current busHelper. An InitializeAction runs HandleInitializeAction and then
 * sets the volatile isInitialized flag, which every other action handler polls in
 * checkInitialization before doing any work.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.business.action.DeleteFolderAction;
import com.cytevo.manager.business.action.DeleteFolderCardAction;
import com.cytevo.manager.business.action.DeleteFolderCardMassScanAction;
import com.cytevo.manager.business.action.DeleteFolderCardsAction;
import com.cytevo.manager.business.action.DeleteTradeCardsAction;
import com.cytevo.manager.business.action.EditFolderAction;
import com.cytevo.manager.business.action.GetCardsInFolderAction;
import com.cytevo.manager.business.action.GetDashboardFoldersAction;
import com.cytevo.manager.business.action.GetExpandedCardsInFolderAction;
import com.cytevo.manager.business.action.GetFolderExportAction;
import com.cytevo.manager.business.action.GetFoldersAction;
import com.cytevo.manager.business.action.GetProviderPriceLabelsAction;
import com.cytevo.manager.business.action.GetTradelistExportAction;
import com.cytevo.manager.business.action.MoveFolderCardAction;
import com.cytevo.manager.business.action.MoveFolderCardsAction;
import com.cytevo.manager.business.action.NewFolderAction;
import com.cytevo.manager.business.action.NewFolderCardAction;
import com.cytevo.manager.business.action.NewFolderCardMassScanAction;
import com.cytevo.manager.business.action.SaveFolderCardsMassScanAction;
import com.cytevo.manager.business.action.UpdateFolderCardAction;
import com.cytevo.manager.business.action.UpdateFolderCardQuantityAction;
import com.cytevo.manager.business.action.UpdateFolderCardTradeQuantityAction;
import com.cytevo.manager.business.action.UpdateFolderCoverCardAction;
import com.cytevo.manager.business.action.UpdateFolderOrderAction;
import com.cytevo.manager.business.event.OnCardsInFolderEvent;
import com.cytevo.manager.business.event.OnDashboardFoldersEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnDeleteFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnDeleteFolderResponseEvent;
import com.cytevo.manager.business.event.OnDeleteTradeCardsResponseEvent;
import com.cytevo.manager.business.event.OnEditFolderResponseEvent;
import com.cytevo.manager.business.event.OnExpandedCardsInFolderEvent;
import com.cytevo.manager.business.event.OnFolderExportEvent;
import com.cytevo.manager.business.event.OnFoldersEvent;
import com.cytevo.manager.business.event.OnMoveFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardMassScanResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderCardResponseEvent;
import com.cytevo.manager.business.event.OnNewFolderResponseEvent;
import com.cytevo.manager.business.event.OnProviderPriceLabelsEvent;
import com.cytevo.manager.business.event.OnSaveFolderCardsMassScanResponseEvent;
import com.cytevo.manager.business.event.OnTradelistExportEvent;
import com.cytevo.manager.business.event.OnUpdateFolderCardResponseEvent;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.model.PriceFieldModel;
import com.cytevo.manager.business.repository.AdvSearchDatabaseRepository;
import com.cytevo.manager.business.repository.DatabaseRepository;
import com.cytevo.manager.business.repository.VaultRepository;

import java.util.List;

/**
 * Do not modify this file.
 * Implement manager business logic in a subclass.
 */
public abstract class FolderManagerGenerated extends ManagerBase {
    /**
     * Log tag for the interrupt message in checkInitialization, which is its only use in this
     * class.
     */
    private static final String TAG = "FolderManagerGenerated";
    /**
     * Set through setContext when setup runs, and null until then, so subclass code that reads it
     * before setup sees null.
     */
    protected Context context;
    /**
     * Written to true by the InitializeAction handler and polled by checkInitialization on other
     * threads. Volatile makes each poll read the latest value, so the wait loop can see the
     * change. Nothing in this class sets it back to false, so after the first initialization,
     * actions no longer wait, even while a later InitializeAction is running.
     */
    protected volatile boolean isInitialized = false;
    /**
     * The bus used both for registration in setup and by every send method. Replacing it after
     * setup leaves this object registered on the old bus while events post to the new one.
     */
    protected BusHelper busHelper;
    protected LogHelper logHelper;
    /**
     * The repositories are filled here but never read by this class; only subclass code can make
     * use of them.
     */
    protected DatabaseRepository databaseRepository;
    protected AdvSearchDatabaseRepository advSearchDatabaseRepository;
    protected VaultRepository vaultRepository;


    /**
     * Each field starts as its shared singleton, so a subclass works without calling any setter.
     * Setters called later override these defaults.
     */
    protected FolderManagerGenerated() {
        //1.get all bus injections
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
        this.databaseRepository = DatabaseRepository.getInstance();
        this.advSearchDatabaseRepository = AdvSearchDatabaseRepository.getInstance();
        this.vaultRepository = VaultRepository.getInstance();
    }


    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        // Call this before setup, because setup registers with whatever busHelper holds at that
        // moment.
        this.busHelper = busHelper;
    }

    public void setLogHelper(LogHelper logHelper) {
        // Swapping the log helper changes where checkInitialization reports an interrupt.
        this.logHelper = logHelper;
    }

    public void setDatabaseRepository(DatabaseRepository databaseRepository) {
        // The repository setters only change what subclasses see, since this class reads none of
        // these fields.
        this.databaseRepository = databaseRepository;
    }

    public void setAdvSearchDatabaseRepository(AdvSearchDatabaseRepository advSearchDatabaseRepository) {
        this.advSearchDatabaseRepository = advSearchDatabaseRepository;
    }

    public void setVaultRepository(VaultRepository vaultRepository) {
        this.vaultRepository = vaultRepository;
    }

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        //set context
        setContext(context);
        //start
        busHelper.register(this);
    }

    /**
     * Stores the context in this class's own field. setup calls it before registering, so actions
     * delivered after that registration find the context already set.
     */
    @Override
    public void setContext(Context context) {
        this.context = context;
    }


    /* --Initialization------------------------------------------------------------------------*/

    /**
     Bus action handler for InitializeAction
    If this action published and got not handled, that means initialization of manager
    has a problem, so everything can be broken
     */
    public void onEventAsync(InitializeAction action){
        // Started is posted before the subclass work begins, so listeners hear that initialization
        // is under way while HandleInitializeAction is still running.
        sendOnInitializationStarted();

        //handle initialization and wait...
        HandleInitializeAction();

        //set initialized true, it releases all waited actions
        sendOnInitializedEvent();
        // The flag is set only after OnInitialized has been posted. An action sent in reaction to
        // that event therefore still waits briefly in checkInitialization instead of running
        // early. If HandleInitializeAction throws, this line is never reached and every later
        // action handler keeps polling.
        isInitialized = true;
    }

    /**
     *  *This handler is abstract.
     *  You should implement manager business logic in a subclass.
     */
    public abstract void HandleInitializeAction();





    /* --Action Handlers----------------------------------------------------------------------*/





    public void onEventAsync(GetDashboardFoldersAction action){
        // Every action handler has this shape: block the delivering thread until isInitialized is
        // true, then delegate to the abstract Handle method. An action that arrives before
        // initialization is held, not dropped, and its work starts within about 10 ms after the
        // flag flips.
        checkInitialization();

        // Returns nothing to the bus, so any reply goes back as an event.
        // sendOnDashboardFoldersEvent below is the sender whose payload is a list of
        // DashboardFolderLayoutModel.
        HandleGetDashboardFoldersAction(action);
    }

    public abstract void HandleGetDashboardFoldersAction(GetDashboardFoldersAction action);

    public void onEventAsync(GetFoldersAction action){
        // If checkInitialization throws after an interrupt, HandleGetFoldersAction is not called
        // and the exception leaves this method.
        checkInitialization();

        HandleGetFoldersAction(action);
    }

    public abstract void HandleGetFoldersAction(GetFoldersAction action);

    /**
     * sendOnCardsInFolderEvent posts a List of FolderCardLayoutModel for this kind of request.
     */
    public void onEventAsync(GetCardsInFolderAction action){
        checkInitialization();

        HandleGetCardsInFolderAction(action);
    }

    public abstract void HandleGetCardsInFolderAction(GetCardsInFolderAction action);

    /**
     * The expanded variant has its own sender, sendOnExpandedCardsInFolderEvent, with the same
     * element type as the plain card list.
     */
    public void onEventAsync(GetExpandedCardsInFolderAction action){
        checkInitialization();

        HandleGetExpandedCardsInFolderAction(action);
    }

    public abstract void HandleGetExpandedCardsInFolderAction(GetExpandedCardsInFolderAction action);

    public void onEventAsync(NewFolderAction action){
        checkInitialization();

        HandleNewFolderAction(action);
    }

    public abstract void HandleNewFolderAction(NewFolderAction action);

    public void onEventAsync(DeleteFolderAction action){
        checkInitialization();

        HandleDeleteFolderAction(action);
    }

    public abstract void HandleDeleteFolderAction(DeleteFolderAction action);

    public void onEventAsync(NewFolderCardAction action){
        checkInitialization();

        HandleNewFolderCardAction(action);
    }

    public abstract void HandleNewFolderCardAction(NewFolderCardAction action);

    public void onEventAsync(NewFolderCardMassScanAction action){
        checkInitialization();

        HandleNewFolderCardMassScanAction(action);
    }

    public abstract void HandleNewFolderCardMassScanAction(NewFolderCardMassScanAction action);

    public void onEventAsync(EditFolderAction action){
        checkInitialization();

        HandleEditFolderAction(action);
    }

    public abstract void HandleEditFolderAction(EditFolderAction action);

    public void onEventAsync(DeleteFolderCardAction action){
        checkInitialization();

        HandleDeleteFolderCardAction(action);
    }

    public abstract void HandleDeleteFolderCardAction(DeleteFolderCardAction action);

    /**
     * sendOnDeleteFolderCardMassScanResponseEvent reports this kind of deletion as a single
     * boolean.
     */
    public void onEventAsync(DeleteFolderCardMassScanAction action){
        checkInitialization();

        HandleDeleteFolderCardMassScanAction(action);
    }

    public abstract void HandleDeleteFolderCardMassScanAction(DeleteFolderCardMassScanAction action);

    public void onEventAsync(DeleteFolderCardsAction action){
        checkInitialization();

        HandleDeleteFolderCardsAction(action);
    }

    public abstract void HandleDeleteFolderCardsAction(DeleteFolderCardsAction action);

    public void onEventAsync(UpdateFolderCardAction action){
        checkInitialization();

        HandleUpdateFolderCardAction(action);
    }

    public abstract void HandleUpdateFolderCardAction(UpdateFolderCardAction action);

    public void onEventAsync(UpdateFolderCardQuantityAction action){
        checkInitialization();

        HandleUpdateFolderCardQuantityAction(action);
    }

    public abstract void HandleUpdateFolderCardQuantityAction(UpdateFolderCardQuantityAction action);

    public void onEventAsync(UpdateFolderCoverCardAction action){
        checkInitialization();

        HandleUpdateFolderCoverCardAction(action);
    }

    public abstract void HandleUpdateFolderCoverCardAction(UpdateFolderCoverCardAction action);

    public void onEventAsync(UpdateFolderCardTradeQuantityAction action){
        checkInitialization();

        HandleUpdateFolderCardTradeQuantityAction(action);
    }

    public abstract void HandleUpdateFolderCardTradeQuantityAction(UpdateFolderCardTradeQuantityAction action);

    public void onEventAsync(DeleteTradeCardsAction action){
        checkInitialization();

        HandleDeleteTradeCardsAction(action);
    }

    public abstract void HandleDeleteTradeCardsAction(DeleteTradeCardsAction action);

    /**
     * sendOnProviderPriceLabelsEvent posts the labels as a list of PriceFieldModel.
     */
    public void onEventAsync(GetProviderPriceLabelsAction action){
        checkInitialization();

        HandleGetProviderPriceLabelsAction(action);
    }

    public abstract void HandleGetProviderPriceLabelsAction(GetProviderPriceLabelsAction action);

    public void onEventAsync(MoveFolderCardAction action){
        checkInitialization();

        HandleMoveFolderCardAction(action);
    }

    public abstract void HandleMoveFolderCardAction(MoveFolderCardAction action);

    public void onEventAsync(MoveFolderCardsAction action){
        checkInitialization();

        HandleMoveFolderCardsAction(action);
    }

    public abstract void HandleMoveFolderCardsAction(MoveFolderCardsAction action);

    public void onEventAsync(UpdateFolderOrderAction action){
        checkInitialization();

        HandleUpdateFolderOrderAction(action);
    }

    public abstract void HandleUpdateFolderOrderAction(UpdateFolderOrderAction action);

    /**
     * sendOnFolderExportEvent posts the export as one String. The tradelist export handled next
     * has the same shape with its own event type.
     */
    public void onEventAsync(GetFolderExportAction action){
        checkInitialization();

        HandleGetFolderExportAction(action);
    }

    public abstract void HandleGetFolderExportAction(GetFolderExportAction action);

    public void onEventAsync(GetTradelistExportAction action){
        checkInitialization();

        HandleGetTradelistExportAction(action);
    }

    public abstract void HandleGetTradelistExportAction(GetTradelistExportAction action);

    /**
     * Like all handlers above, this one is delayed by however long HandleInitializeAction takes,
     * because the wait is shared through the one flag.
     */
    public void onEventAsync(SaveFolderCardsMassScanAction action){
        checkInitialization();

        HandleSaveFolderCardsMassScanAction(action);
    }

    public abstract void HandleSaveFolderCardsMassScanAction(SaveFolderCardsMassScanAction action);

    /*--Events-----------------------------------------------------------------------------------*/

    /**
     * Bus event sender  "sendOnInitializedEvent"
     */
    public void sendOnInitializedEvent(){
        //send event on bus
        busHelper.OnInitialized();
    }

    /**
     * Bus event sender  "sendOnInitializationStarted"
     */
    public void sendOnInitializationStarted(){
        // Both initialization senders call dedicated busHelper methods instead of post, and they
        // return nothing.
        busHelper.onInitializationStarted();
    }

    /**
     * Error Event "OnErrorEvent"
     * Override this function if you want to handle your error here.
     * programmers may override this to control whole error system by inherited class
     * @param action request action that cause this error
     * @param errorCode error code as int
     * @param errorMsg error message as string
     * @return OnErrorEvent event that was posted on the bus
     */
    public OnErrorEvent sendOnErrorEvent(ActionBase action,int errorCode,String errorMsg) {
        // Each sender builds the event from its arguments, posts it, and returns that same
        // instance so the caller can keep or inspect what was sent.
        OnErrorEvent event = new OnErrorEvent(action,errorCode,errorMsg);
        //send event on bus
        busHelper.post(event);
        return event;
    }
    /**
     * Bus event sender  "sendOnDashboardFoldersEvent"
     */
    public OnDashboardFoldersEvent sendOnDashboardFoldersEvent(ActionBase action, List<DashboardFolderLayoutModel> result){
        OnDashboardFoldersEvent event = new OnDashboardFoldersEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnFoldersEvent"
     */
    public OnFoldersEvent sendOnFoldersEvent(ActionBase action, List<FolderLayoutModel> folders, FolderLayoutModel inFolder){
        // inFolder travels alongside the list, so a listener gets both the folder list and a
        // separate FolderLayoutModel in one event.
        OnFoldersEvent event = new OnFoldersEvent(action,folders,inFolder);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnNewFolderResponseEvent"
     */
    public OnNewFolderResponseEvent sendOnNewFolderResponseEvent(ActionBase action, boolean result){
        OnNewFolderResponseEvent event = new OnNewFolderResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnNewFolderCardResponseEvent"
     */
    public OnNewFolderCardResponseEvent sendOnNewFolderCardResponseEvent(ActionBase action, boolean result){
        OnNewFolderCardResponseEvent event = new OnNewFolderCardResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnNewFolderCardMassScanResponseEvent"
     */
    public OnNewFolderCardMassScanResponseEvent sendOnNewFolderCardMassScanResponseEvent(ActionBase action, FolderCardModel card, int count){
        // Carries the scanned card together with an int count, rather than the boolean result most
        // other response senders use.
        OnNewFolderCardMassScanResponseEvent event = new OnNewFolderCardMassScanResponseEvent(action,card,count);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnEditFolderResponseEvent"
     */
    public OnEditFolderResponseEvent sendOnEditFolderResponseEvent(ActionBase action, boolean result){
        OnEditFolderResponseEvent event = new OnEditFolderResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnDeleteFolderCardMassScanResponseEvent"
     */
    public OnDeleteFolderCardMassScanResponseEvent sendOnDeleteFolderCardMassScanResponseEvent(ActionBase action, boolean result){
        OnDeleteFolderCardMassScanResponseEvent event = new OnDeleteFolderCardMassScanResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnDeleteFolderResponseEvent"
     */
    public OnDeleteFolderResponseEvent sendOnDeleteFolderResponseEvent(ActionBase action, boolean result){
        OnDeleteFolderResponseEvent event = new OnDeleteFolderResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnDeleteFolderCardResponseEvent"
     */
    public OnDeleteFolderCardResponseEvent sendOnDeleteFolderCardResponseEvent(ActionBase action, boolean result){
        OnDeleteFolderCardResponseEvent event = new OnDeleteFolderCardResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnUpdateFolderCardResponseEvent"
     */
    public OnUpdateFolderCardResponseEvent sendOnUpdateFolderCardResponseEvent(ActionBase action, boolean result){
        OnUpdateFolderCardResponseEvent event = new OnUpdateFolderCardResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnExpandedCardsInFolderEvent"
     */
    public OnExpandedCardsInFolderEvent sendOnExpandedCardsInFolderEvent(ActionBase action, List<FolderCardLayoutModel> result){
        OnExpandedCardsInFolderEvent event = new OnExpandedCardsInFolderEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnCardsInFolderEvent"
     */
    public OnCardsInFolderEvent sendOnCardsInFolderEvent(ActionBase action, List<FolderCardLayoutModel> result){
        OnCardsInFolderEvent event = new OnCardsInFolderEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnProviderPriceLabelsEvent"
     */
    public OnProviderPriceLabelsEvent sendOnProviderPriceLabelsEvent(ActionBase action, List<PriceFieldModel> result){
        OnProviderPriceLabelsEvent event = new OnProviderPriceLabelsEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnMoveFolderCardResponseEvent"
     */
    public OnMoveFolderCardResponseEvent sendOnMoveFolderCardResponseEvent(ActionBase action, boolean result){
        OnMoveFolderCardResponseEvent event = new OnMoveFolderCardResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnFolderExportEvent"
     */
    public OnFolderExportEvent sendOnFolderExportEvent(ActionBase action, String  result){
        // The String is posted as given; a null or empty result is not treated specially here.
        OnFolderExportEvent event = new OnFolderExportEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnTradelistExportEvent"
     */
    public OnTradelistExportEvent sendOnTradelistExportEvent(ActionBase action, String  result){
        OnTradelistExportEvent event = new OnTradelistExportEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnDeleteTradeCardsResponseEvent"
     */
    public OnDeleteTradeCardsResponseEvent sendOnDeleteTradeCardsResponseEvent(ActionBase action, boolean result){
        OnDeleteTradeCardsResponseEvent event = new OnDeleteTradeCardsResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnSaveFolderCardsMassScanResponseEvent"
     */
    public OnSaveFolderCardsMassScanResponseEvent sendOnSaveFolderCardsMassScanResponseEvent(ActionBase action, boolean result){
        OnSaveFolderCardsMassScanResponseEvent event = new OnSaveFolderCardsMassScanResponseEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }



    /**
     * Wait until initialization section completed
     */
    protected void checkInitialization(){
        // A busy-wait with a 10 ms sleep: if initialization takes 250 ms, a waiting handler sleeps
        // about 25 times before it continues. There is no timeout, so the loop ends only when the
        // flag turns true or the thread is interrupted.
        while(isInitialized == false){
            try {
                Thread.sleep(10);
            }catch (InterruptedException e){
                // An interrupt is logged and ends the handler with the interrupt status restored.
                logHelper.error(TAG,"initialization wait thread interrupted",e);
                // Catching InterruptedException clears the thread's interrupt flag, so setting it
                // again lets code further up the thread still see the interrupt.
                Thread.currentThread().interrupt();
                // Throwing stops the Handle method from running before initialization is done. The
                // cause is attached so the original interrupt appears in the stack trace.
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
