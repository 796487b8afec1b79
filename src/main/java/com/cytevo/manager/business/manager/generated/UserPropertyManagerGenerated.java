/*
 * Handles user-property save actions arriving on the bus. setup stores the context and registers
 * with busHelper. An InitializeAction runs the subclass initialization between started and
 * initialized notifications, and sets isInitialized. The three save handlers each wait in
 * checkInitialization for that flag, then call their abstract Handle method. The only result
 * sender offered here is sendOnErrorEvent, so these handlers have no dedicated success event in
 * this class.
 */
package com.cytevo.manager.business.manager.generated;

import android.content.Context;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.action.SaveCardsScannedAction;
import com.cytevo.manager.business.action.SaveStartupPollUserNumberOfCardsAction;
import com.cytevo.manager.business.action.SaveStartupPollUserTypeAction;
import com.cytevo.manager.business.repository.AdvSearchDatabaseRepository;
import com.cytevo.manager.business.repository.DatabaseRepository;
import com.cytevo.manager.business.repository.VaultRepository;

public abstract class UserPropertyManagerGenerated extends ManagerBase{
    protected Context context;

    // events
    protected BusHelper busHelper;

    // log
    protected LogHelper logHelper;

    // initialization
    private static final String TAG = "UserPropertyManagerGenerated";
    /**
     * Written by the initialization handler and polled by the save handlers on other threads.
     * Volatile makes the single true write visible to them.
     */
    protected volatile boolean isInitialized = false;

    // repositories
    protected DatabaseRepository databaseRepository;
    protected AdvSearchDatabaseRepository advSearchDatabaseRepository;
    protected VaultRepository vaultRepository;



    // section constructor
        protected UserPropertyManagerGenerated()
        {
            // Defaults are the shared singletons. A bus replaced through setBusHelper only takes
            // part in registration if set before setup.
            this.busHelper = BusHelper.getInstance();
            this.logHelper = LogHelper.getInstance();
            this.databaseRepository = DatabaseRepository.getInstance();
            this.advSearchDatabaseRepository = AdvSearchDatabaseRepository.getInstance();
            this.vaultRepository = VaultRepository.getInstance();
        }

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
        // Registering after setContext guarantees context is set before any handler can run.
        this.busHelper.register(this);
        //endsection setup
    }

    // section event methods
public void onEventAsync(InitializeAction action){
    sendOnInitializationStarted();
    HandleInitializeAction();
    sendOnInitializedEvent();
    // Set last, after the initialized notice is posted. If HandleInitializeAction throws, this
    // line is skipped and every save handler keeps waiting.
    this.isInitialized = true;
}

public abstract void HandleInitializeAction();
    
public void onEventAsync(SaveStartupPollUserTypeAction action){
    // Save actions that arrive before initialization are held here, not lost. The other two save
    // handlers use the same guard.
    checkInitialization();
HandleSaveStartupPollUserTypeAction(action);
}
public abstract void HandleSaveStartupPollUserTypeAction(SaveStartupPollUserTypeAction action);

       
public void onEventAsync(SaveStartupPollUserNumberOfCardsAction action){
    checkInitialization();
HandleSaveStartupPollUserNumberOfCardsAction(action);
}
public abstract void HandleSaveStartupPollUserNumberOfCardsAction(SaveStartupPollUserNumberOfCardsAction action);

       
public void onEventAsync(SaveCardsScannedAction action){
    checkInitialization();
HandleSaveCardsScannedAction(action);
}
public abstract void HandleSaveCardsScannedAction(SaveCardsScannedAction action);

       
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

public OnErrorEvent sendOnErrorEvent(ActionBase actionBase, int code, String message)
{
    // Builds the error from the failed action, a code and a message, posts it, and returns the
    // posted instance.
    OnErrorEvent event = new OnErrorEvent(actionBase,code, message);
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
            // With no timeout, the wait lasts as long as initialization does. After the flag
            // flips, a waiting thread resumes within about one 10 ms sleep.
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
