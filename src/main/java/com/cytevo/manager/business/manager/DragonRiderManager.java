/*
 * Handles Dragon Rider actions by calling VaultRepository over the network and replying with one
 * result event per action. The reply carries an error string that is null on success. Each handler
 * first checks connectivity; offline it replies at once with the internet_connection message.
 * Otherwise it reads the current access token from AuthStateManager (the rewards call takes none)
 * and catches JSON and IO failures into a local error message. A reply with an unaccepted HTTP
 * code becomes an error_http_x message. Balances are cached in ManagerPreferencesHelper, so failed
 * or offline calls can still report the last known values.
 */
package com.cytevo.manager.business.manager;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.BalanceModel;
import com.cytevo.manager.business.action.AcceptDragonRiderTermsAction;
import com.cytevo.manager.business.action.GetDragonRiderBalanceAction;
import com.cytevo.manager.business.action.GetDragonRiderHistoryAction;
import com.cytevo.manager.business.action.GetDragonRiderRewardsAction;
import com.cytevo.manager.business.action.LeaveDragonRidersAction;
import com.cytevo.manager.business.action.ManageMarketingAction;
import com.cytevo.manager.business.manager.generated.DragonRiderManagerGenerated;
import com.cytevo.manager.business.repository.VaultRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.helper.appauth.Configuration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Lazily created singleton; the handlers use the inherited context for connectivity checks, string
 * resources and auth state.
 */
public class DragonRiderManager extends DragonRiderManagerGenerated {
    private static DragonRiderManager instance = null;
    // region Singleton
    public static DragonRiderManager getInstance() {
        if (instance == null)
            instance = new DragonRiderManager();

        return instance;
    }

    private DragonRiderManager() {
    }
    // endregion

    private static final String    TAG                 = "DragonRiderManager";
    /**
     * Codes compared with APIResponseWrapper.getHttpCode(). 409 counts as success only when
     * leaving, and 304 only for rewards.
     */
    public static final  int       HTTP_CONFLICT       = 409;
    public static final  int       HTTP_SUCCESS        = 200;
    public static final  int       HTTP_FILE_NOT_MODIFIED        = 304;


    @Override
    public void HandleInitializeAction() {

    }

    @Override
    public void HandleGetDragonRiderBalanceAction(GetDragonRiderBalanceAction action) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            String accessToken = AuthStateManager.getInstance(context.getApplicationContext()).getCurrent().getAccessToken();

            APIResponseWrapper wrapper = null;
            String error = null;
            try {
                // If this throws, wrapper stays null and error holds the exception's localized
                // message, which then becomes the reply text below.
                wrapper = VaultRepository.getInstance().getMyBalance(accessToken);
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
                FirebaseCrashlyticsHelper.nonFatalException(exception);
                error = exception.getLocalizedMessage();
            }
            if (wrapper != null && wrapper.getHttpCode() == HTTP_SUCCESS) {
                BalanceModel balance = (BalanceModel) wrapper.getData();
                if (balance != null) {
                    // Both balances are saved before replying, so later failed or offline calls
                    // can report them.
                    ManagerPreferencesHelper.getInstance().setLastAvailableDragonDust(balance.getBalance());
                    ManagerPreferencesHelper.getInstance().setLastPendingDragonDust(balance.getPendingBalance());

                    sendOnResultGetDragonRiderBalanceEvent(action, balance, null);
                } else {
                    // A 200 reply with no data still falls back to the cached balances, with an
                    // error text built from code 200.
                    sendOnResultGetDragonRiderBalanceEvent(action, new BalanceModel(ManagerPreferencesHelper.getInstance().getLastAvailableDragonDust(), ManagerPreferencesHelper.getInstance().getLastPendingDragonDust()), context.getString(R.string.error_http_x, wrapper.getHttpCode()));
                }
            } else {
                // Reached after an exception and also after a non-200 reply. In the second case
                // the message shows the HTTP code along with the cached balances.
                sendOnResultGetDragonRiderBalanceEvent(action, new BalanceModel(ManagerPreferencesHelper.getInstance().getLastAvailableDragonDust(), ManagerPreferencesHelper.getInstance().getLastPendingDragonDust()), wrapper != null ? context.getString(R.string.error_http_x, wrapper.getHttpCode()) : error);
            }
        } else {
            LogHelper.getInstance().debug("Internet", "No internet :: sendOnResultGetDragonRiderBalanceEvent");
            // Offline, the listener still gets a BalanceModel built from the cached values,
            // together with the connection message.
            sendOnResultGetDragonRiderBalanceEvent(action, new BalanceModel(ManagerPreferencesHelper.getInstance().getLastAvailableDragonDust(), ManagerPreferencesHelper.getInstance().getLastPendingDragonDust()), context.getString(R.string.internet_connection));
        }
    }

    @Override
    public void HandleGetDragonRiderHistoryAction(GetDragonRiderHistoryAction action) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            String accessToken = AuthStateManager.getInstance(context.getApplicationContext()).getCurrent().getAccessToken();

            APIResponseWrapper wrapper = null;
            String error = null;
            try {
                wrapper = VaultRepository.getInstance().getAll(accessToken, null, null, "dateDesc", null);
            } catch (JSONException | IOException exception) {
                // Here a failure is only printed; the other handlers also report it to
                // Crashlytics.
                exception.printStackTrace();
                error = exception.getLocalizedMessage();
            }
            if (wrapper != null && wrapper.getHttpCode() == HTTP_SUCCESS) {
                // The raw List is passed through unchecked. A 200 with no data becomes an empty
                // list, and every failure path also sends an empty list.
                List all = (List) wrapper.getData();
                sendOnResultGetDragonRiderHistoryEvent(action, all != null ? all : new ArrayList<>(), null);
            } else if (wrapper != null) {
                sendOnResultGetDragonRiderHistoryEvent(action, new ArrayList<>(), context.getString(R.string.error_http_x, wrapper.getHttpCode()));
            } else {
                sendOnResultGetDragonRiderHistoryEvent(action, new ArrayList<>(), error);
            }
        } else {
            LogHelper.getInstance().debug("Internet", "No internet :: sendOnResultGetDragonRiderHistoryEvent");
            sendOnResultGetDragonRiderHistoryEvent(action, new ArrayList<>(), context.getString(R.string.internet_connection));
        }
    }

    @Override
    public void HandleGetDragonRiderRewardsAction(GetDragonRiderRewardsAction action) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            APIResponseWrapper wrapper = null;
            String error = null;
            try {
                // Rewards are fetched without an access token.
                wrapper = VaultRepository.getInstance().getDragonRidersRewards();
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
                FirebaseCrashlyticsHelper.nonFatalException(exception);
                error = exception.getLocalizedMessage();
            }
            // 304 is accepted like 200, so a not-modified reply forwards whatever data the wrapper
            // holds, or an empty list when that is null.
            if (wrapper != null && (wrapper.getHttpCode() == HTTP_SUCCESS || wrapper.getHttpCode() == HTTP_FILE_NOT_MODIFIED)) {
                List all = (List) wrapper.getData();
                sendOnResultGetDragonRiderRewardsEvent(action, all != null ? all : new ArrayList<>(), null);
            } else {
                if(wrapper != null) {
                    sendOnResultGetDragonRiderRewardsEvent(action, new ArrayList<>(), context.getString(R.string.error_http_x, wrapper.getHttpCode()));
                }
                else {
                    sendOnResultGetDragonRiderRewardsEvent(action, new ArrayList<>(), error);
                }
            }
        } else {
            LogHelper.getInstance().debug("Internet", "No internet :: sendOnResultGetDragonRiderRewardsEvent");
            sendOnResultGetDragonRiderRewardsEvent(action, new ArrayList<>(), context.getString(R.string.internet_connection));
        }
    }

    @Override
    public void HandleAcceptDragonRiderTermsAction(AcceptDragonRiderTermsAction action){
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            String accessToken = AuthStateManager.getInstance(context.getApplicationContext()).getCurrent().getAccessToken();

            APIResponseWrapper wrapper = null;
            String error = null;
            try {
                String clientId = Configuration.getInstance(context).getClientId();
                // The client id from Configuration is sent along with the token when joining.
                wrapper = VaultRepository.getInstance().joinDragonRiders(accessToken, clientId);
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
                FirebaseCrashlyticsHelper.nonFatalException(exception);
                error = exception.getLocalizedMessage();
            }

            // Only 200 counts as joined. The event carries no data, just a null error.
            if (wrapper != null && wrapper.getHttpCode() == HTTP_SUCCESS) {
                sendOnResultAcceptDragonRiderTermsEvent(action, null);
            } else {
                if(wrapper != null) {
                    sendOnResultAcceptDragonRiderTermsEvent(action, context.getString(R.string.error_http_x, wrapper.getHttpCode()));
                }
                else {
                    sendOnResultAcceptDragonRiderTermsEvent(action, error);
                }
            }
        } else {
            LogHelper.getInstance().debug("Internet", "No internet :: sendOnResultGetDragonRiderHistoryEvent");
            sendOnResultAcceptDragonRiderTermsEvent(action, context.getString(R.string.internet_connection));
        }
    }

    @Override
    public void HandleLeaveDragonRidersAction(LeaveDragonRidersAction action) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            String accessToken = AuthStateManager.getInstance(context.getApplicationContext()).getCurrent().getAccessToken();

            APIResponseWrapper wrapper = null;
            String error = null;
            try {
                wrapper = VaultRepository.getInstance().leaveDragonRiders(accessToken, action.getRemoveMarkOptIn());
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
                FirebaseCrashlyticsHelper.nonFatalException(exception);
                error = exception.getLocalizedMessage();
            }
            // Sets the HTTP error only when no exception message was set and a reply arrived with
            // a code other than 200 or 409. Traces: 409 leaves error null and is reported as
            // success; 500 gives error_http_x with 500; an exception keeps its own message; a null
            // reply without an exception leaves error null.
            if(StringHelper.isNullOrEmpty(error) && (wrapper == null || (wrapper.getHttpCode() != HTTP_SUCCESS && wrapper.getHttpCode() != HTTP_CONFLICT)) && wrapper != null) {
                error = context.getString(R.string.error_http_x, wrapper.getHttpCode());
            }

            // One event covers every online outcome; only whether error is null tells them apart.
            sendOnResultLeaveDragonRidersEvent(action, error);
        } else {
            LogHelper.getInstance().debug("Internet", "No internet :: sendOnResultLeaveDragonRidersEvent");
            sendOnResultLeaveDragonRidersEvent(action, context.getString(R.string.internet_connection));
        }
    }

    @Override
    public void HandleManageMarketingAction(ManageMarketingAction action) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            String accessToken = AuthStateManager.getInstance(context.getApplicationContext()).getCurrent().getAccessToken();

            APIResponseWrapper wrapper = null;
            String error = null;
            try {
                // The requested join flag is sent to the server as given.
                wrapper = VaultRepository.getInstance().manageMarkOptIn(accessToken, action.getIsJoinMarketing());
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
                FirebaseCrashlyticsHelper.nonFatalException(exception);
                error = exception.getLocalizedMessage();
            }

            if (wrapper != null && wrapper.getHttpCode() == HTTP_SUCCESS) {
                // On success the event echoes the requested flag; on any failure it reports false,
                // whatever was asked.
                sendOnResultManageMarketingEvent(action, null, action.getIsJoinMarketing());
            } else {
                if(wrapper != null) {
                    sendOnResultManageMarketingEvent(action, context.getString(R.string.error_http_x, wrapper.getHttpCode()), false);
                }
                else {
                    sendOnResultManageMarketingEvent(action, error, false);
                }
            }
        } else {
            LogHelper.getInstance().debug("Internet", "No internet :: sendOnResultLeaveMarketingEvent");
            // Offline also reports false, with the connection message.
            sendOnResultManageMarketingEvent(action, context.getString(R.string.internet_connection), false);
        }
    }
}
