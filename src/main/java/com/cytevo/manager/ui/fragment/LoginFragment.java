/*
 * Runs the login screen through an AppAuth authorization-code flow and prepares the request in the
 * background, so a tap can open the browser without waiting. setup wires the buttons and calls
 * initAppAuth, which queues initializeAppAuth on a single-thread executor. That chain resolves the
 * service configuration (stored, static or discovered) and then a client ID (static, stored or
 * registered). It then builds the request and a Custom Tabs intent and counts down
 * mAuthIntentLatch. A tap runs startAuth, which checks the network and starts doAuth on a new
 * thread; doAuth waits on the latch and passes the request, the intent and two PendingIntents to
 * the AuthorizationService.
 */
package com.cytevo.manager.ui.fragment;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModelProvider;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.helper.appauth.Configuration;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.fragment.generated.LoginFragmentGenerated;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretBasic;
import net.openid.appauth.RegistrationRequest;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserMatcher;

public class LoginFragment extends LoginFragmentGenerated {
    public static final String TAG = "LoginFragment";
    private LinearLayout btnCreateAccount;
    private Button btnLogin;
    private ProgressBar progressBar;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private AuthStateManager mAuthStateManager;
    private Configuration mConfiguration;
    private AuthorizationService mAuthService;
    private ExecutorService mExecutor;
    /**
     * Counted down once the browser intent is built. A fresh latch replaces a counted-down one
     * before each build, and doAuth waits on whichever latch this field holds when it runs.
     */
    private volatile CountDownLatch mAuthIntentLatch = new CountDownLatch(1);
    /**
     * Client ID for the request, taken in this order: the static configuration, a stored
     * registration response, or a fresh dynamic registration. It is written off the UI thread and
     * read by createAuthRequest.
     */
    private final AtomicReference<String> mClientId = new AtomicReference<>();
    /**
     * Built by createAuthRequest and cleared by recreateAuthorizationService. doAuth reads it
     * after the latch opens, and the browser-intent task reads it to get the request URI.
     */
    private final AtomicReference<AuthorizationRequest> mAuthRequest = new AtomicReference<>();
    /**
     * Custom Tabs intent built on the executor thread. It is set before the latch is counted down,
     * so doAuth sees it once await returns.
     */
    private final AtomicReference<CustomTabsIntent> mAuthIntent = new AtomicReference<>();
    /**
     * Lets AppAuth use any installed browser instead of only browsers that match a filter.
     */
    private final BrowserMatcher mBrowserMatcher = AnyBrowserMatcher.INSTANCE;

    @Override
    protected int getMainLayoutRes() {
        // A logged-in user gets an alternate layout. That layout must still hold btn_login2 and
        // login_progressBar, because setup uses both without a null check.
        if (AppAuthHelper.getInstance().isLoggedIn())
            return R.layout.fragment_login_dragon_riders;
        return super.getMainLayoutRes();
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        // The bottom navigation is shown only while no one is logged in.
        setBottomNavigationViewVisibility(!AppAuthHelper.getInstance().isLoggedIn());

        btnLogin = getView().findViewById(R.id.btn_login2);
        btnCreateAccount = getView().findViewById(R.id.btn_create_account);
        progressBar = getView().findViewById(R.id.login_progressBar);
        // The spinner stays up until warmUpBrowser has queued the browser intent or the
        // loginFailed LiveData reports true.
        progressBar.setVisibility(View.VISIBLE);

        // findViewById returns null when the inflated layout has no such view, so every use of
        // btnCreateAccount is null-checked.
        if (btnCreateAccount != null) {
            btnCreateAccount.setOnClickListener(loginClickListener);
        }
        btnLogin.setOnClickListener(loginClickListener);
        // True shows the buttons and hides the spinner, false does the reverse, and null changes
        // nothing. The owner is this fragment's view.
        new ViewModelProvider(getActivity()).get(MainActivityViewModel.class).getLoginFailed().observe(getViewLifecycleOwner(), b -> {
            if (b != null) {
                btnLogin.setVisibility(b ? View.VISIBLE : View.GONE);
                if (btnCreateAccount != null) {
                    btnCreateAccount.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
                }
                progressBar.setVisibility(!b ? View.VISIBLE : View.GONE);
            }
        });

        initAppAuth();
    }

    private void startAuth() {
        // Offline taps show a blocking dialog instead of starting the flow. Its retry button calls
        // back into startAuth once the network is up.
        if (isNetworkAvailable(getAppCompatActivity())) {
            LogHelper.getInstance().debug(TAG, "NetworkAvailable");
            btnLogin.setVisibility(View.GONE);
            if (btnCreateAccount != null) {
                btnCreateAccount.setVisibility(View.INVISIBLE);
            }
            progressBar.setVisibility(View.VISIBLE);
            // doAuth blocks on the latch, so it runs on its own thread rather than on the
            // single-thread executor that runs the task counting the latch down.
            new Thread(this::doAuth).start();
        }
        else {
            LogHelper.getInstance().debug(TAG, "Network unavailable");
            // Dialog Here
            InternetConnectionDialog(getAppCompatActivity());
        }
    }

    private final View.OnClickListener loginClickListener = v -> {
        startAuth();
    };

    /**
     * Runs on its own thread. If it is interrupted while waiting, it logs and carries on, so
     * mAuthRequest or mAuthIntent may still be unset when they are passed to the service below.
     */
    private void doAuth() {
        try {
            LogHelper.getInstance().debug(TAG, "mAuthIntentLatch.await() started");
            mAuthIntentLatch.await();
            LogHelper.getInstance().debug(TAG, "mAuthIntentLatch.await() ended");
        } catch (InterruptedException ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            LogHelper.getInstance().error(TAG, "Interrupted while waiting for auth intent", ex);
        }
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers this
        // intent to it, finishing any activities above it, instead of stacking a new instance.
        Intent loginSuccessIntent = new Intent(getActivity(), MainActivity.class);
        loginSuccessIntent.putExtra(Constants.APP_AUTH, Constants.APP_AUTH_SUCCESS);
        loginSuccessIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent loginFailedIntent = new Intent(getActivity(), MainActivity.class);
        loginFailedIntent.putExtra(Constants.APP_AUTH, Constants.APP_AUTH_FAILED);
        LogHelper.getInstance().debug(TAG, "mAuthService.performAuthorizationRequest started");
        try {
            // The two PendingIntents use request codes 0 and 1 because their intents differ only
            // in extras. Extras are not part of Intent matching, so a shared code would return one
            // PendingIntent for both. FLAG_MUTABLE lets extras be filled in when the intent is
            // sent.
            PendingIntent pendingIntentSuccess = PendingIntent.getActivity(getActivity(), 0, loginSuccessIntent,
                    PendingIntent.FLAG_MUTABLE);
            PendingIntent pendingIntentFailed = PendingIntent.getActivity(getActivity(), 1, loginFailedIntent,
                    PendingIntent.FLAG_MUTABLE);

            mAuthService.performAuthorizationRequest(
                    mAuthRequest.get(),
                    pendingIntentSuccess,
                    pendingIntentFailed,
                    mAuthIntent.get());
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            LogHelper.getInstance().error(TAG, "PendingIntent.getActivity exception", ex);
            // Any exception here, from the PendingIntents or the authorization call, restores the
            // buttons. The work is posted through progressBar because views may only be changed on
            // the UI thread.
            progressBar.post(() -> {
                btnLogin.setVisibility(View.VISIBLE);
                if (btnCreateAccount != null) {
                    btnCreateAccount.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
            });
        }
        LogHelper.getInstance().debug(TAG, "mAuthService.performAuthorizationRequest ended");
    }

    private void initAppAuth() {
        // Shutting down the old executor stops it from taking new tasks, while tasks already
        // queued still finish.
        if (mExecutor != null) {
            mExecutor.shutdown();
        }
        mExecutor = Executors.newSingleThreadExecutor();

        mAuthStateManager = AuthStateManager.getInstance(getActivity());

        mConfiguration = Configuration.getInstance(getActivity());
        // An invalid configuration stops here, before the latch is reset or any build is queued,
        // so no request or browser intent is prepared.
        if (!mConfiguration.isValid()) {
            return;
        }
        // A changed configuration starts from an empty AuthState. initializeAppAuth then finds no
        // service configuration and rebuilds it along with the client ID.
        if (mConfiguration.hasConfigurationChanged()) {
            // clear the existing authstate if we need to change our auth scheme
            mAuthStateManager.replace(new AuthState());
            mConfiguration.forceReadAndSaveConfiguration();
        }
        else {
            // A stored state whose token endpoint URI contains this host string is thrown away,
            // exactly as on a configuration change. The null checks let a missing state, service
            // configuration or endpoint skip the discard.
            if (mAuthStateManager.getCurrent() != null && mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration() != null
                    && mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration().tokenEndpoint != null
                    && mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration().tokenEndpoint.toString().contains("auth.vendor.example")) {
                mAuthStateManager.replace(new AuthState());
                LogHelper.getInstance().debug(TAG, "initAppAuth found vendor authstate. deleted.");
            }
        }
        // A new build follows, so a tap from now on waits for it rather than for an earlier one.
        if (mAuthIntentLatch.getCount() == 0) {
            mAuthIntentLatch = new CountDownLatch(1);
        }
        // The whole preparation chain starts on the executor thread from here.
        mExecutor.submit(this::initializeAppAuth);
    }

    @MainThread
    private void initializeAppAuth() {
        // Disposing and recreating the service also clears any request and intent built for the
        // previous service. A tap that arrives before the new build then waits on the latch
        // instead of using stale objects.
        recreateAuthorizationService();

        if (mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration() != null) {
            // configuration is already created, skip to client initialization
            initializeClient();
            return;
        }

        // if we are not using discovery, build the authorization service configuration directly
        // from the static configuration values
        if (mConfiguration.getDiscoveryUri() == null) {
            // Without a discovery URI, the endpoints come straight from the static configuration.
            // The registration endpoint may be null when a static client ID makes registration
            // unnecessary.
            AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                    mConfiguration.getAuthEndpointUri(),
                    mConfiguration.getTokenEndpointUri(),
                    mConfiguration.getRegistrationEndpointUri());

            mAuthStateManager.replace(new AuthState(config));
            initializeClient();
            return;
        }

        // WrongThread inference is incorrect for lambdas
        // noinspection WrongThread
        AuthorizationServiceConfiguration.fetchFromUrl(
                mConfiguration.getDiscoveryUri(),
                this::handleConfigurationRetrievalResult,
                mConfiguration.getConnectionBuilder());
    }

    @MainThread
    private void recreateAuthorizationService() {
        if (mAuthService != null) {
            mAuthService.dispose();
        }
        // The service uses the any-browser matcher and the same connection builder as discovery,
        // so every network call shares one connection setup.
        mAuthService = createAuthorizationService();
        mAuthRequest.set(null);
        mAuthIntent.set(null);
    }

    @NonNull
    private AuthorizationService createAuthorizationService() {
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        builder.setBrowserMatcher(mBrowserMatcher);
        builder.setConnectionBuilder(mConfiguration.getConnectionBuilder());

        return new AuthorizationService(getActivity(), builder.build());
    }

    @MainThread
    private void handleConfigurationRetrievalResult(
            AuthorizationServiceConfiguration config,
            AuthorizationException ex) {
        // A failed discovery returns a null config and ends the chain here. No client, request or
        // browser intent is prepared from this attempt.
        if (config == null) {
            return;
        }

        mAuthStateManager.replace(new AuthState(config));
        // The callback hands client setup back to the single executor, so it runs in order after
        // any earlier queued work.
        mExecutor.submit(this::initializeClient);
    }

    /**
     * Initiates a registration request if required or proceeds to {@link #initializeAuthRequest()}.
     */
    @MainThread
    private void initializeClient() {
        // The client ID comes from the first source that has one: a static ID, then a stored
        // registration response, then a new registration with the server.
        if (mConfiguration.getClientId() != null) {
            // use a statically configured client ID
            mClientId.set(mConfiguration.getClientId());
            // initializeAuthRequest ends by changing view visibility in warmUpBrowser, so it is
            // posted to the UI thread from this executor task.
            getActivity().runOnUiThread(this::initializeAuthRequest);
            return;
        }

        RegistrationResponse lastResponse =
                mAuthStateManager.getCurrent().getLastRegistrationResponse();
        if (lastResponse != null) {
            // If registration response has been obtained from a previous instance of the app, use it
            mClientId.set(lastResponse.clientId);
            getActivity().runOnUiThread(this::initializeAuthRequest);
            return;
        }

        // WrongThread inference is incorrect for lambdas
        // noinspection WrongThread
        RegistrationRequest registrationRequest = new RegistrationRequest.Builder(
                mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                Collections.singletonList(mConfiguration.getRedirectUri()))
                .setTokenEndpointAuthenticationMethod(ClientSecretBasic.NAME)
                .build();

        // Registration asks for client_secret_basic at the token endpoint and lists only the
        // configured redirect URI. The result arrives in handleRegistrationResponse.
        mAuthService.performRegistrationRequest(registrationRequest, this::handleRegistrationResponse);
    }

    @MainThread
    private void handleRegistrationResponse(
            RegistrationResponse response,
            AuthorizationException ex) {
        // The result is stored before the null check, so a failed registration is recorded in the
        // auth state as well as a successful one.
        mAuthStateManager.updateAfterRegistration(response, ex);
        if (response == null) {
            return;
        }

        mClientId.set(response.clientId);
        initializeAuthRequest();
    }

    @MainThread
    private void initializeAuthRequest() {
        createAuthRequest();
        // The request must be set before warmUpBrowser, because its background task builds the
        // browser intent from mAuthRequest's URI.
        warmUpBrowser();
    }

    @MainThread
    private void createAuthRequest() {
        // An authorization-code request for the current service configuration and client ID, sent
        // to the configured redirect URI with the configured scope.
        AuthorizationRequest.Builder authRequestBuilder = new AuthorizationRequest.Builder(
                        mAuthStateManager.getCurrent().getAuthorizationServiceConfiguration(),
                        mClientId.get(),
                        ResponseTypeValues.CODE,
                        mConfiguration.getRedirectUri()).setScope(mConfiguration.getScope());
        AuthorizationRequest request = authRequestBuilder.build();
        mAuthRequest.set(request);
    }

    @MainThread
    private void warmUpBrowser() {
        try {
            // A counted-down latch is replaced before the task is queued, so a later doAuth waits
            // for this build rather than an earlier one.
            if (mAuthIntentLatch.getCount() == 0) {
                mAuthIntentLatch = new CountDownLatch(1);
            }
            // Building the intent runs on the executor. The latch is counted down only after the
            // intent is stored, which is the order doAuth relies on.
            mExecutor.execute(() -> {
                // WrongThread inference is incorrect for lambdas
                // noinspection WrongThread
                CustomTabsIntent.Builder intentBuilder = mAuthService.createCustomTabsIntentBuilder(mAuthRequest.get().toUri());
                mAuthIntent.set(intentBuilder.build());
                mAuthIntentLatch.countDown();
            });
            LogHelper.getInstance().debug(TAG, "warmUpBrowser finished");
            // The buttons come back as soon as the build is queued, not when it finishes. A tap
            // made before then blocks in doAuth on the latch until the intent exists.
            btnLogin.setVisibility(View.VISIBLE);
            if (btnCreateAccount != null) {
                btnCreateAccount.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
        } catch (Exception ex) {
            // A failure here is only reported, so the buttons and spinner keep whatever state they
            // had.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
        }
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {
        if (event != null) {
            LogHelper.getInstance().debug(TAG, event.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onDestroy and initAppAuth shut the executor down, and a shut-down ExecutorService
        // rejects new tasks. A fresh one keeps later submits from failing.
        if (mExecutor.isShutdown()) { // reinitialize executor if onStart is called upon return to the fragment
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAuthService != null) {
            mAuthService.dispose();
        }
        if (mExecutor != null) {
            mExecutor.shutdown();
        }
    }

    /**
     * Reports true only for an active network with cellular, Wi-Fi or Ethernet transport on API 24
     * and up, or a connected NetworkInfo on API 23 and below. It returns false when the service or
     * capabilities are null. Other transports, such as Bluetooth alone, count as offline.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Greater than 23 means API 24 and later. API 23 itself takes the NetworkInfo branch
            // below.
            if (Build.VERSION.SDK_INT > 23) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            }
            else {
                try {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected())
                        return true;
                } catch (Exception ex) {
                    FirebaseCrashlyticsHelper.nonFatalException(ex);
                    ex.printStackTrace();
                }
            }
        }
        return false;
    }

    private void InternetConnectionDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        dialog.setContentView(R.layout.dialog_internet_connection);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // This transparent background replaces the white one set above, so the layout's own
        // background is what shows.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // The dialog can be neither cancelled nor dismissed by an outside touch, so the retry
        // button is the only way to close it.
        dialog.setCancelable(false);
        Button retry = dialog.findViewById(R.id.BT_retry);
        retry.setOnClickListener(view -> {
            dialog.dismiss();
            // Retry always closes the dialog. If the network is still down nothing more happens
            // until the user taps login again, which shows a new dialog.
            if (isNetworkAvailable(getAppCompatActivity())) {
                startAuth();
            }
        });
        dialog.show();
    }
}
