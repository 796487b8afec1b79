package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.action.GetCardsInDetailListsAction;
import com.cytevo.manager.business.action.GetCardsInTradeListAction;
import com.cytevo.manager.business.action.GetListsCountsAction;
import com.cytevo.manager.business.action.GetTotalCardsInListsAction;
import com.cytevo.manager.business.action.SyncNowAction;
import com.cytevo.manager.business.event.OnCardsInDetailListsEvent;
import com.cytevo.manager.business.event.OnCardsInTradeListEvent;
import com.cytevo.manager.business.event.OnListsCountsEvent;
import com.cytevo.manager.business.event.OnResultGetTotalCardsInListsEvent;
import com.cytevo.manager.business.model.DetailListCardLayoutModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.ListsCountsModel;
import com.cytevo.manager.business.repository.AdvSearchDatabaseRepository;
import com.cytevo.manager.business.repository.DatabaseRepository;
import com.cytevo.manager.business.repository.VaultRepository;

import java.util.List;

/**
 * Do not modify this file.
 * Implement manager business logic in a subclass.
 */
public abstract class ListsManagerGenerated extends ManagerBase {
    /**
     * Log tag used only by checkInitialization when its wait is interrupted.
     */
    private static final String TAG = "ListsManagerGenerated";
    protected Context context;
    /**
     * Set once initialization finishes and never reset here. Every action handler polls it before
     * doing any work.
     */
    protected volatile boolean isInitialized = false;
    protected BusHelper busHelper;
    protected LogHelper logHelper;
    protected DatabaseRepository databaseRepository;
    protected AdvSearchDatabaseRepository advSearchDatabaseRepository;
    protected VaultRepository vaultRepository;


    protected ListsManagerGenerated() {
        //1.get all bus injections
        this.busHelper = BusHelper.getInstance();
        this.logHelper = LogHelper.getInstance();
        this.databaseRepository = DatabaseRepository.getInstance();
        this.advSearchDatabaseRepository = AdvSearchDatabaseRepository.getInstance();
        this.vaultRepository = VaultRepository.getInstance();
    }


    /*--Injections-----------------------------------------------------------------------------------*/
    public void setBusHelper(BusHelper busHelper) {
        // Replace the bus before setup, because setup registers with whichever helper is held
        // then, while senders post through the current one.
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

    /* --Setup-----------------------------------------------------------------------------------*/
    public void setup(Context context) {
        //set context
        setContext(context);
        //start
        busHelper.register(this);
    }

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
        // Listeners hear the start first, then OnInitialized after the subclass work. Only then
        // does the flag release waiting handlers.
        sendOnInitializationStarted();

        //handle initialization and wait...
        HandleInitializeAction();

        //set initialized true, it releases all waited actions
        sendOnInitializedEvent();
        // Stays false if HandleInitializeAction throws, which leaves every action handler,
        // SyncNowAction included, waiting forever.
        isInitialized = true;
    }

    /**
     *  *This handler is abstract.
     *  You should implement manager business logic in a subclass.
     */
    public abstract void HandleInitializeAction();





    /* --Action Handlers----------------------------------------------------------------------*/





    public void onEventAsync(GetListsCountsAction action){
        // Blocks this handler's thread until initialization has completed, so early actions are
        // delayed rather than lost.
        checkInitialization();

        HandleGetListsCountsAction(action);
    }

    public abstract void HandleGetListsCountsAction(GetListsCountsAction action);

    public void onEventAsync(GetCardsInTradeListAction action){
        checkInitialization();

        HandleGetCardsInTradeListAction(action);
    }

    public abstract void HandleGetCardsInTradeListAction(GetCardsInTradeListAction action);

    public void onEventAsync(GetCardsInDetailListsAction action){
        checkInitialization();

        HandleGetCardsInDetailListsAction(action);
    }

    public abstract void HandleGetCardsInDetailListsAction(GetCardsInDetailListsAction action);

    public void onEventAsync(GetTotalCardsInListsAction action){
        checkInitialization();

        HandleGetTotalCardsInListsAction(action);
    }

    public abstract void HandleGetTotalCardsInListsAction(GetTotalCardsInListsAction action);

    public void onEventAsync(SyncNowAction action){
        checkInitialization();

        HandleSyncNowAction(action);
    }

    public abstract void HandleSyncNowAction(SyncNowAction action);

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
        OnErrorEvent event = new OnErrorEvent(action,errorCode,errorMsg);
        //send event on bus
        busHelper.post(event);
        return event;
    }
    /**
     * Bus event sender  "sendOnListsCountsEvent"
     */
    public OnListsCountsEvent sendOnListsCountsEvent(ActionBase action, ListsCountsModel result){
        OnListsCountsEvent event = new OnListsCountsEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnCardsInDetailListsEvent"
     */
    public OnCardsInDetailListsEvent sendOnCardsInDetailListsEvent(ActionBase action, List<DetailListCardLayoutModel> result){
        OnCardsInDetailListsEvent event = new OnCardsInDetailListsEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnCardsInTradeListEvent"
     */
    public OnCardsInTradeListEvent sendOnCardsInTradeListEvent(ActionBase action, List<FolderCardLayoutModel> result){
        OnCardsInTradeListEvent event = new OnCardsInTradeListEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }

    /**
     * Bus event sender  "sendOnResultGetTotalCardsInListsEvent"
     */
    public OnResultGetTotalCardsInListsEvent sendOnResultGetTotalCardsInListsEvent(ActionBase action, int result){
        OnResultGetTotalCardsInListsEvent event = new OnResultGetTotalCardsInListsEvent(action,result);
        //send event on bus
        busHelper.post(event);
        return event;
    }



    /**
     * Wait until initialization section completed
     */
    protected void checkInitialization(){
        // Checks every 10 ms with no upper limit on the wait.
        while(isInitialized == false){
            try {
                Thread.sleep(10);
            }catch (InterruptedException e){
                // Log, restore the interrupt status and stop the handler so the thread can end.
                logHelper.error(TAG,"initialization wait thread interrupted",e);
                Thread.currentThread().interrupt();
                throw new IllegalStateException("initialization wait interrupted", e);
            }
        }
    }
}
