/*
 * Routes card-sale messages from the bus to subclass code. setup stores the context and registers
 * with busHelper. An InitializeAction runs HandleInitializeAction between a started and an
 * initialized notification, then sets isInitialized. Each of the eight other action handlers waits
 * in checkInitialization until that flag is true, then delegates to its abstract Handle method.
 * The subclass returns results through the send methods. Each one builds an event from the
 * answered action plus its payload and posts it on the same busHelper; none of these posts is
 * sticky. The shared state is the volatile flag, plus the injected bus, log and repository
 * singletons.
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
import com.cytevo.manager.business.action.DeleteSoldCardAction;
import com.cytevo.manager.business.action.DeleteSoldCardsAction;
import com.cytevo.manager.business.action.GetFolderCardInfoAction;
import com.cytevo.manager.business.action.GetSoldListAction;
import com.cytevo.manager.business.action.GetSoldListStatisticsChartsAction;
import com.cytevo.manager.business.action.GetSoldStatisticsTopCardsAction;
import com.cytevo.manager.business.action.NewSoldCardAction;
import com.cytevo.manager.business.action.NewSoldCardFromFolderCardAction;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;
import com.cytevo.manager.business.event.OnDeleteSoldCardsResponseEvent;
import com.cytevo.manager.business.event.OnResultGetFolderCardInfoEvent;
import com.cytevo.manager.business.event.OnResultGetSoldListEvent;
import com.cytevo.manager.business.event.OnResultGetSoldListStatisticsChartsEvent;
import com.cytevo.manager.business.event.OnResultGetSoldStatisticsTopCardsEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardEvent;
import com.cytevo.manager.business.event.OnResultNewSoldCardFromFolderCardEvent;
import com.cytevo.manager.business.model.DashboardSoldChartValueModel;
import com.cytevo.manager.business.model.DashboardSoldLayoutModel;
import com.cytevo.manager.business.model.HeaderModel;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.business.repository.AdvSearchDatabaseRepository;
import com.cytevo.manager.business.repository.DatabaseRepository;
import com.cytevo.manager.business.repository.VaultRepository;

import java.util.List;

public abstract class SoldManagerGenerated extends ManagerBase{
    protected Context context;

    // events
    protected BusHelper busHelper;

    // log
    protected LogHelper logHelper;

    // initialization
    private static final String TAG = "SoldManagerGenerated";
    /**
     * Set to true by the initialization handler and polled by action handlers running on other
     * threads. Volatile is what lets the pollers see the write, and nothing shown resets it.
     */
    protected volatile boolean isInitialized = false;

    // repositories
    protected DatabaseRepository databaseRepository;
    protected AdvSearchDatabaseRepository advSearchDatabaseRepository;
    protected VaultRepository vaultRepository;



    // section constructor
        protected SoldManagerGenerated()
        {
            // Each collaborator starts as the shared singleton, and a setter can swap it
            // afterwards. A bus swap only affects registration if it happens before setup.
            this.busHelper = BusHelper.getInstance();
            this.logHelper = LogHelper.getInstance();
            this.databaseRepository = DatabaseRepository.getInstance();
            this.advSearchDatabaseRepository = AdvSearchDatabaseRepository.getInstance();
            this.vaultRepository = VaultRepository.getInstance();
        }

        /**
         * Calling this after setup splits the two sides: incoming actions still arrive from the
         * old bus, while results go out on the new one.
         */
        public void setBusHelper(BusHelper busHelper) {
            this.busHelper = busHelper;
        }

        public void setLogHelper(LogHelper logHelper){
            this.logHelper = logHelper;
        }

        public void setDatabaseRepository(DatabaseRepository databaseRepository){
        this.databaseRepository = databaseRepository;
    }
    public void setAdvSearchDatabaseRepository(AdvSearchDatabaseRepository advSearchDatabaseRepository){
        this.advSearchDatabaseRepository = advSearchDatabaseRepository;
    }
    public void setVaultRepository(VaultRepository vaultRepository){
        this.vaultRepository = vaultRepository;
    }

        public void setContext(Context context){
        this.context = context;
        }
    // endsection constructor


    public void setup(Context context) {
        // section setup
        this.setContext(context);
        // Registering comes last, so any delivered action already finds context set.
        this.busHelper.register(this);
        //endsection setup
    }

    // section event methods
public void onEventAsync(InitializeAction action){
    // Order matters. Waiting handlers are released only after the initialized notice has been
    // posted, because the flag is set last. If HandleInitializeAction throws, the flag is never
    // set and all later action handlers block in checkInitialization.
    sendOnInitializationStarted();
    HandleInitializeAction();
    sendOnInitializedEvent();
    this.isInitialized = true;
}

public abstract void HandleInitializeAction();
    
public void onEventAsync(GetFolderCardInfoAction action){
    // Delays this action until initialization completes instead of running it against
    // uninitialized state. Every handler below repeats this guard before delegating.
    checkInitialization();
HandleGetFolderCardInfoAction(action);
}
public abstract void HandleGetFolderCardInfoAction(GetFolderCardInfoAction action);

       
public void onEventAsync(NewSoldCardAction action){
    checkInitialization();
HandleNewSoldCardAction(action);
}
public abstract void HandleNewSoldCardAction(NewSoldCardAction action);

       
public void onEventAsync(NewSoldCardFromFolderCardAction action){
    checkInitialization();
HandleNewSoldCardFromFolderCardAction(action);
}
public abstract void HandleNewSoldCardFromFolderCardAction(NewSoldCardFromFolderCardAction action);

       
public void onEventAsync(GetSoldListAction action){
    checkInitialization();
HandleGetSoldListAction(action);
}
public abstract void HandleGetSoldListAction(GetSoldListAction action);

       
/**
 * Single and bulk deletion arrive as separate actions with separate handlers. Only
 * OnDeleteSoldCardsResponseEvent is provided as a deletion result sender.
 */
public void onEventAsync(DeleteSoldCardAction action){
    checkInitialization();
HandleDeleteSoldCardAction(action);
}
public abstract void HandleDeleteSoldCardAction(DeleteSoldCardAction action);

       
public void onEventAsync(DeleteSoldCardsAction action){
    checkInitialization();
HandleDeleteSoldCardsAction(action);
}
public abstract void HandleDeleteSoldCardsAction(DeleteSoldCardsAction action);

       
public void onEventAsync(GetSoldListStatisticsChartsAction action){
    checkInitialization();
HandleGetSoldListStatisticsChartsAction(action);
}
public abstract void HandleGetSoldListStatisticsChartsAction(GetSoldListStatisticsChartsAction action);

       
public void onEventAsync(GetSoldStatisticsTopCardsAction action){
    checkInitialization();
HandleGetSoldStatisticsTopCardsAction(action);
}
public abstract void HandleGetSoldStatisticsTopCardsAction(GetSoldStatisticsTopCardsAction action);

       
    // endsection event methods

    // section raise event methods
public void sendOnInitializedEvent()
{
    busHelper.OnInitialized();
}

public void sendOnInitializationStarted()
{
    busHelper.onInitializationStarted();
}

/**
 * Creates the error event from the failed action, its code and its message, posts it, and hands
 * the same instance back to the caller.
 */
public OnErrorEvent sendOnErrorEvent(ActionBase actionBase, int code, String message)
{
    OnErrorEvent event = new OnErrorEvent(actionBase,code, message);
    busHelper.post(event);
    return event;
}

/**
 * The folder card result carries two payloads: a header model and the card model, passed to the
 * event in that order.
 */
public OnResultGetFolderCardInfoEvent sendOnResultGetFolderCardInfoEvent(ActionBase actionBase, HeaderModel headerModel, FolderCardModel folderCard){
    OnResultGetFolderCardInfoEvent event = new OnResultGetFolderCardInfoEvent(actionBase, headerModel, folderCard);
    busHelper.post(event);
    return event;
}

/**
 * Reports only success or failure of adding a sold card.
 * sendOnResultNewSoldCardFromFolderCardEvent does the same for the folder-card variant, with its
 * own event type so subscribers can tell the two apart.
 */
public OnResultNewSoldCardEvent sendOnResultNewSoldCardEvent(ActionBase actionBase, boolean successful){
    OnResultNewSoldCardEvent event = new OnResultNewSoldCardEvent(actionBase, successful);
    busHelper.post(event);
    return event;
}

public OnResultNewSoldCardFromFolderCardEvent sendOnResultNewSoldCardFromFolderCardEvent(ActionBase actionBase, boolean successful){
    OnResultNewSoldCardFromFolderCardEvent event = new OnResultNewSoldCardFromFolderCardEvent(actionBase, successful);
    busHelper.post(event);
    return event;
}

/**
 * The list is handed to the event as given. An empty list is posted like any other.
 */
public OnResultGetSoldListEvent sendOnResultGetSoldListEvent(ActionBase actionBase, List<SoldCardLayoutModel> soldCardLayoutModelList){
    OnResultGetSoldListEvent event = new OnResultGetSoldListEvent(actionBase, soldCardLayoutModelList);
    busHelper.post(event);
    return event;
}

/**
 * Bundles three chart value lists, the selected chart type and the dashboard layout into one
 * event. The constructor receives them in the same order as the parameters, so reordering either
 * side mixes up the lists.
 */
public OnResultGetSoldListStatisticsChartsEvent sendOnResultGetSoldListStatisticsChartsEvent(ActionBase actionBase, List<DashboardSoldChartValueModel> soldChartValueList, List<DashboardSoldChartValueModel> bestMonthSoldChartValueList, List<DashboardSoldChartValueModel> startDayOfWeekChartValueList, SoldStatisticsChartTypeAppEnum selectedSoldStatisticsCharts, DashboardSoldLayoutModel dashboardSoldLayoutModel){
    OnResultGetSoldListStatisticsChartsEvent event = new OnResultGetSoldListStatisticsChartsEvent(actionBase, soldChartValueList, bestMonthSoldChartValueList, startDayOfWeekChartValueList, selectedSoldStatisticsCharts, dashboardSoldLayoutModel);
    busHelper.post(event);
    return event;
}

/**
 * Posts the top-card list together with the type it was built for, so a subscriber can tell which
 * top-card ranking it received.
 */
public OnResultGetSoldStatisticsTopCardsEvent sendOnResultGetSoldStatisticsTopCardsEvent(ActionBase actionBase, List<SoldCardLayoutModel> soldCardLayoutModelList, SoldStatisticsTopCardTypeAppEnum topCardType){
    OnResultGetSoldStatisticsTopCardsEvent event = new OnResultGetSoldStatisticsTopCardsEvent(actionBase, soldCardLayoutModelList, topCardType);
    busHelper.post(event);
    return event;
}

/**
 * Uses the same boolean-only result shape as the new-sold-card senders.
 */
public OnDeleteSoldCardsResponseEvent sendOnDeleteSoldCardsResponseEvent(ActionBase actionBase, boolean successful){
    OnDeleteSoldCardsResponseEvent event = new OnDeleteSoldCardsResponseEvent(actionBase, successful);
    busHelper.post(event);
    return event;
}

    // endsection raise event methods

    // section check initialization
protected void checkInitialization(){
    // Polls every 10 ms with no timeout. An interrupt is logged and ends the handler with the
    // interrupt status restored.
    while(!this.isInitialized){
        try{
            // Checks only between 10 ms sleeps, so a handler can resume up to about 10 ms after
            // initialization finishes.
            Thread.sleep(10);
        } catch (InterruptedException i){
            this.logHelper.error(TAG,"initialization wait thread interrupted",i);
            Thread.currentThread().interrupt();
            throw new IllegalStateException("initialization wait interrupted", i);
        }
    }
}
    // endsection check initialization
}
