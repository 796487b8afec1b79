package com.cytevo.manager;

import android.app.Application;

import androidx.work.Configuration;

import com.cytevo.appbase.eventbus.action.InitializeAction;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.manager.AdvanceSearchManager;
import com.cytevo.manager.business.manager.AlertManager;
import com.cytevo.manager.business.manager.CardsManager;
import com.cytevo.manager.business.manager.DeckManager;
import com.cytevo.manager.business.manager.DragonRiderManager;
import com.cytevo.manager.business.manager.FolderManager;
import com.cytevo.manager.business.manager.ListsManager;
import com.cytevo.manager.business.manager.ProfileManager;
import com.cytevo.manager.business.manager.SoldManager;
import com.cytevo.manager.business.manager.UserPropertyManager;
import com.cytevo.manager.business.manager.WishlistManager;
import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.CrashlyticsLogHelper;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

/**
 * The application: sets up the helpers, WorkManager and every manager, then posts InitializeAction
 * so the managers initialize and start answering actions.
 */
public class ManagerApplication extends Application implements Configuration.Provider {

    @Override
    public void onCreate() {
        super.onCreate();
        ManagerPreferencesHelper.getInstance().setup(this);
        LogHelper.setInstance(new CrashlyticsLogHelper());
        FirebaseCrashlyticsHelper.setup(this);
        FirebaseAnalyticsHelper.setup(this);
        AppAuthHelper.getInstance().setup(this);
        IconHelper.getInstance().setup();

        AdvanceSearchManager.getInstance().setup(this);
        AlertManager.getInstance().setup(this);
        CardsManager.getInstance().setup(this);
        DeckManager.getInstance().setup(this);
        DragonRiderManager.getInstance().setup(this);
        FolderManager.getInstance().setup(this);
        ListsManager.getInstance().setup(this);
        ProfileManager.getInstance().setup(this);
        SoldManager.getInstance().setup(this);
        UserPropertyManager.getInstance().setup(this);
        WishlistManager.getInstance().setup(this);

        BusHelper.getInstance().post(new InitializeAction());
    }

    /**
     * The manifests of the libraries are not merged, so WorkManager's own initializer never runs: it
     * starts on first use with this configuration.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
