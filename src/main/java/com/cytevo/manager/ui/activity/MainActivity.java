/*
 * Hosts the app's bottom-navigation shell. On first creation it shows a one-time scan onboarding
 * for the current game flavor, or opens the scanner after asking for camera permission, then
 * routes launch extras to the alert or card-detail screens. Tab taps go through one listener that
 * either adds the target fragment or pops the back stack to its existing tagged entry. Login
 * results arrive as new intents; they update claims-backed preferences and the view model's
 * login-failed flag, then lead to terms, scan or a quiz activity. A connectivity receiver is
 * registered between start and stop, and on resume data file checks run at most once per two
 * hours.
 */
package com.cytevo.manager.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.cytevo.appbase.eventbus.event.OnErrorEvent;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.CytevoUtils;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.GetNewUserDeviceAction;
import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.AppUpdateHelper;
import com.cytevo.manager.helper.ClaimsHelper;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.FirebaseAnalyticsHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.LoginHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.helper.Sync2WayHelper;
import com.cytevo.manager.helper.broadcast.BroadcastLiveRepository;
import com.cytevo.manager.helper.broadcast.NetworkChangedReceiver;
import com.cytevo.manager.listener.FileDownloadListener;
import com.cytevo.manager.listener.IOnBackPressed;
import com.cytevo.manager.ui.activity.generated.MainActivityGenerated;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.fragment.DRHomeHolderFragment;
import com.cytevo.manager.ui.fragment.DRLandingPageFragment;
import com.cytevo.manager.ui.fragment.ListsFragment;
import com.cytevo.manager.ui.fragment.MoreFragment;
import com.cytevo.manager.ui.fragment.MoversHolderFragment;
import com.cytevo.manager.ui.fragment.ScanFragment;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.exceptions.LoginFailedException;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;

import org.json.JSONObject;

@SuppressWarnings("unused,ConstantConditions")
public class MainActivity extends MainActivityGenerated {

    /**
     * Log tag for every LogHelper call in this activity.
     */
    private static final String TAG = "MainActivity";

    /**
     * Holds the login-failed flag that onNewIntent sets after each authentication redirect.
     */
    private MainActivityViewModel activityViewModel;

    /**
     * Created in onCreate and registered only between onStart and onStop; both callbacks check for
     * null so they stay paired.
     */
    private NetworkChangedReceiver networkChangedReceiver;

    private NavigationHelper navigationHelper = NavigationHelper.getInstance();

    private AppAuthHelper appAuthHelper = AppAuthHelper.getInstance();

    private BottomNavigationView bottomNavigationView;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it to open
     * the scanner.
     */
    private final int PERMISSION_CAMERA = 1;
    /**
     * Flavor tag ("mtg", "yugioh", "pokemon" or "fab") for which onboarding was last shown, read
     * from preferences in onCreate.
     */
    private String readytoscan;

    /**
     * Launcher for the login quiz; whatever result comes back, its callback opens the scanner.
     */
    private ActivityResultLauncher<Intent> loginQuizIntentLauncher;

    /**
     * Reads the framework's own "config_showNavigationBar" boolean resource by name; getIdentifier
     * returns 0 when that resource does not exist, so such devices report no navigation bar.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useBinding() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained from the activity-scoped provider, so the same view model instance survives
        // configuration changes.
        activityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        networkChangedReceiver = new NetworkChangedReceiver();
        LogHelper.getInstance().info(TAG, "Started MainActivity");

        // Relies on bottomNavigationView having been assigned in setup() before this point;
        // without a system navigation bar, the padding reserved for it is dropped.
        if (!hasNavBar(getResources())) {
            bottomNavigationView.setPadding(0, 0, 0, 0);
        }

        readytoscan = ManagerPreferencesHelper.getInstance().getReadytoScan();
        // Only on a fresh start: after a recreation, the fragment manager restores the previous
        // screen, and navigating again would stack a duplicate.
        if (savedInstanceState == null) {
            // Each flavor shows onboarding once. For example, a Pokémon build whose stored tag is
            // still "mtg" stores "pokemon" and shows onboarding; on the next cold start the tag
            // matches and the else branch opens the scanner.
            if(FlavorUtilsKt.isMTG() && !readytoscan.equals("mtg")){
                ManagerPreferencesHelper.getInstance().setReadytoScan("mtg");
                navigationHelper.navigateToOnboardingScanFragment(this);
            } else if(FlavorUtilsKt.isYugioh() && !readytoscan.equals("yugioh")){
                ManagerPreferencesHelper.getInstance().setReadytoScan("yugioh");
                navigationHelper.navigateToOnboardingScanFragment(this);
            } else if(FlavorUtilsKt.isPokemon() && !readytoscan.equals("pokemon")){
                ManagerPreferencesHelper.getInstance().setReadytoScan("pokemon");
                navigationHelper.navigateToOnboardingScanFragment(this);
            } else if(FlavorUtilsKt.isFaB() && !readytoscan.equals("fab")){
                ManagerPreferencesHelper.getInstance().setReadytoScan("fab");
                navigationHelper.navigateToOnboardingScanFragment(this);
            } else {
                // Selects the scan tab first so the bottom bar matches the screen that is about to
                // open.
                bottomNavigationView.setSelectedItemId(R.id.navigation_scan_fragment);

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    navigationHelper.navigateToScanFragment(this);
                } else {
                    // Without camera permission the scanner is not opened here;
                    // onRequestPermissionsResult opens it once the user answers.
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                }
            }
        }

        if(getIntent().getExtras() != null) {
            // An "alert" extra whose text contains "alert" or "deepLink" opens the alert list; the
            // card-detail extra is only checked when no such alert extra is present.
            if (getIntent().getExtras().get("alert") != null && (getIntent().getExtras().get("alert").toString().contains("alert") || getIntent().getExtras().get("alert").toString().contains("deepLink"))) {
                navigationHelper.navigateToAlertListFragment(this);
            }else if(getIntent().getExtras().get("cardDetail") != null){
                String deepLink = getIntent().getExtras().get("cardDetail").toString();
                LogHelper.getInstance().info(TAG, "Deep Link Card Detail: " + deepLink);
                // The deep link string is passed unchanged to the card detail holder, with null
                // for the second argument.
                navigationHelper.navigateToCardDetailHolderFragment(this, null, deepLink);
            }
        }

        // Registered in onCreate because AndroidX only accepts activity result registrations
        // before the activity is started; launching from onNewIntent later reuses this launcher.
        loginQuizIntentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    navigationHelper.navigateToScanFragment(MainActivity.this);
                });
    }

    private void checkVersionUpdate() {
        // Check version with firebase
        AppUpdateHelper appUpdateHelper = new AppUpdateHelper(this);
        // Passes the bottom navigation's id so the update helper can place its prompt relative to
        // that view.
        appUpdateHelper.checkVersionWithFirebase(this, R.id.navigation);
    }

    @Override
    protected void setup() {
        super.setup();

        // Must run before onCreate touches bottomNavigationView, because this is the only place
        // that assigns it.
        bottomNavigationView = findViewById(R.id.navigation);
        if(!ManagerPreferencesHelper.getInstance().hasAlreadySeenDragonRiders()){
            // The badge stays on the second tab until the user first opens it; removeCustomBadge
            // clears it along with the preference.
            showCustomBadge();
        }

        bottomNavigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

        // Passes the downloaded Cytevo file path from FileDownloadHelper to
        // CytevoUtils.nativeExpansionFileManager.
        CytevoUtils.nativeExpansionFileManager(FileDownloadHelper.getCytevoFilePath(getApplicationContext()));
        checkVersionUpdate();
    }

    private void removeCustomBadge() {
        // The preference is written before the view lookup, so even if removing the view fails the
        // badge is not inflated again on the next launch.
        if(!ManagerPreferencesHelper.getInstance().hasAlreadySeenDragonRiders()){
            try{
                ManagerPreferencesHelper.getInstance().setHasAlreadySeenDragonRiders(true);
                // The menu view is the navigation's first child, and index 1 is the second tab,
                // which is the item where showCustomBadge inflated the badge.
                BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
                View view = bottomNavigationMenuView.getChildAt(1);
                View badgeView = view.findViewById(R.id.notificationsBadgeTextView);
                ViewGroup parent = (ViewGroup) badgeView.getParent();
                parent.removeView(badgeView);
            } catch (Exception e) {
                FirebaseCrashlyticsHelper.nonFatalException(e);
            }
        }
    }

    private void showCustomBadge() {
        try{
            BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
            BottomNavigationItemView itemView =(BottomNavigationItemView) bottomNavigationMenuView.getChildAt(1);
            // Attaches the custom badge layout as an extra child of the second tab's item view.
            LayoutInflater.from(this).inflate(R.layout.custom_badge, itemView, true);
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

    /**
     * Handles a tap on the Dragon Riders tab: it clears the first-visit badge, then sends
     * logged-in users through navigateToDragonRiders and everyone else to the landing page.
     */
    private void setupDragonRiders() {
        removeCustomBadge();

        Fragment activeFragment = fragmentHelper.getActiveFragment(this);
        if(AppAuthHelper.getInstance().isLoggedIn()){
            navigateToDragonRiders();
        } else{
            // Does nothing when no fragment is active or the landing page is already showing. If
            // the landing page is already on the back stack, popping to it with flag 0 removes the
            // entries above it but keeps it, which avoids a second copy.
            if(activeFragment != null && !(activeFragment instanceof DRLandingPageFragment)) {
                if(getSupportFragmentManager().findFragmentByTag("DRLandingPageFragment") == null) {
                    navigationHelper.navigateToDRLandingPageFragment(this);
                } else {
                    getSupportFragmentManager().popBackStackImmediate("DRLandingPageFragment", 0);
                }
            }
        }
    }

    private void navigateToDragonRiders(){
        Fragment activeFragment = fragmentHelper.getActiveFragment(this);
        // Decides among three destinations. A rider with API and vault scopes goes to the home
        // holder. A rider lacking those scopes is sent to the login fragment to get them. A
        // non-rider gets the landing page.
        if(ManagerPreferencesHelper.getInstance().isADragonRider()){
            if(ManagerPreferencesHelper.getInstance().hasApiAndVaultScopes()) {
                if(activeFragment != null && !(activeFragment instanceof DRHomeHolderFragment)) {
                    if(getSupportFragmentManager().findFragmentByTag("DRHomeHolderFragment") == null) {
                        navigationHelper.navigateToDRHomeHolderFragment(this);
                    } else {
                        getSupportFragmentManager().popBackStackImmediate("DRHomeHolderFragment", 0);
                    }
                }
            } else{
                navigationHelper.navigateToLoginFragment(this);
            }
        } else{
            if(activeFragment != null && !(activeFragment instanceof DRLandingPageFragment)) {
                if(getSupportFragmentManager().findFragmentByTag("DRLandingPageFragment") == null) {
                    navigationHelper.navigateToDRLandingPageFragment(this);
                } else {
                    getSupportFragmentManager().popBackStackImmediate("DRLandingPageFragment", 0);
                }
            }
        }

    }

    /**
     * Each tab follows the same pattern: skip if the target is already active, otherwise add it by
     * tag or pop back to its existing entry.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener = item -> {

        Fragment activeFragment = fragmentHelper.getActiveFragment(this);
        switch (item.getItemId()) {
            case R.id.navigation_scan_fragment:

                // The camera permission is checked on every tap, because it can be revoked while
                // the app is in the background.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if(activeFragment != null && !(activeFragment instanceof ScanFragment)) {
                        if(getSupportFragmentManager().findFragmentByTag("ScanFragment") == null) {
                            navigationHelper.navigateToScanFragment(this);
                        } else {
                            getSupportFragmentManager().popBackStackImmediate("ScanFragment", 0);
                        }
                    }
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                }

                break;
            case R.id.navigation_dragon_raiders_fragment:
                setupDragonRiders();
                break;
            case R.id.navigation_lists_fragment:
                if(activeFragment != null && !(activeFragment instanceof ListsFragment)) {
                    if(getSupportFragmentManager().findFragmentByTag("ListsFragment") == null) {
                        navigationHelper.navigateToListsFragment(this);
                    } else {
                        getSupportFragmentManager().popBackStackImmediate("ListsFragment", 0);
                    }
                }
                break;
            case R.id.navigation_movers_fragment:
                if(activeFragment != null && !(activeFragment instanceof MoversHolderFragment)) {
                    // The analytics event fires only when the user actually switches to Movers,
                    // not on a repeated tap.
                    FirebaseAnalyticsHelper.sendEventOpenMovers();
                    if(getSupportFragmentManager().findFragmentByTag("MoversHolderFragment") == null) {
                        navigationHelper.navigateToMoversHolderFragment(this);
                    } else {
                        getSupportFragmentManager().popBackStackImmediate("MoversHolderFragment", 0);
                    }
                }
                break;
            case R.id.navigation_more_fragment:
                if(activeFragment != null && !(activeFragment instanceof MoreFragment)) {
                    if(getSupportFragmentManager().findFragmentByTag("MoreFragment") == null) {
                        navigationHelper.navigateToMoreFragment(this);
                    } else {
                        getSupportFragmentManager().popBackStackImmediate("MoreFragment", 0);
                    }
                }
                break;

        }
        // Always returns true, so the tapped item is shown as selected even when no navigation
        // happened, for example while the permission prompt is open.
        return true;
    };

    @Override
    public void onStart() {
        super.onStart();
        if(networkChangedReceiver != null) {
            // Adds the receiver's data to the shared repository before registering it, so
            // observers can see network changes while the activity is visible.
            BroadcastLiveRepository.getInstance().addNetworkChanged(networkChangedReceiver.getData());
            registerReceiver(networkChangedReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        Sync2WayHelper.startSync2Way(getApplicationContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(networkChangedReceiver != null) {
            // Removes the receiver's data and unregisters it, mirroring onStart; unregistering a
            // receiver that was never registered would throw IllegalArgumentException.
            BroadcastLiveRepository.getInstance().removeNetworkChanged(networkChangedReceiver.getData());
            unregisterReceiver(networkChangedReceiver);
        }

        Sync2WayHelper.startSync2Way(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_CAMERA:
                // The only request code used here is PERMISSION_CAMERA; the scanner is opened as
                // soon as the permission dialog returns.
                navigationHelper.navigateToScanFragment(this);
                break;
        }
    }

    public BottomNavigationView getBottomNavigationView() {

        return bottomNavigationView;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // handle Data Received
            if (intent.getExtras() != null) {
                // An APP_AUTH extra marks the intent as an authentication redirect; an intent with
                // extras but no APP_AUTH is logged and flagged as a failed login below.
                if (intent.getExtras().get(Constants.APP_AUTH) != null) {
                    // When a session already exists, the claims are refreshed and login completed,
                    // then the pending screen is popped and the accept-terms screen opened.
                    if (AppAuthHelper.getInstance().isLoggedIn()) {
                        ManagerPreferencesHelper.getInstance().updatePreferencesFromClaims(ClaimsHelper.getClaim(getApplicationContext()));
                        activityViewModel.setLoginFailed(false);
                        AppAuthHelper.getInstance().completeLogin(intent, () -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                // On API 26 and above, the pop is skipped once state has been
                                // saved, because a back stack pop after onSaveInstanceState throws
                                // IllegalStateException.
                                if(!getSupportFragmentManager().isStateSaved()) {
                                    getSupportFragmentManager().popBackStack();
                                }
                            }else{
                                getSupportFragmentManager().popBackStack();
                            }
                            navigationHelper.navigateToDRAcceptTermsFragment(MainActivity.this);
                        });
                    } else if (intent.getExtras().get(Constants.APP_AUTH).equals(Constants.APP_AUTH_SUCCESS)) {
                        ManagerPreferencesHelper.getInstance().updatePreferencesFromClaims(ClaimsHelper.getClaim(getApplicationContext()));
                        activityViewModel.setLoginFailed(false);
                        AppAuthHelper.getInstance().completeLogin(intent, () -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                if(!getSupportFragmentManager().isStateSaved()) {
                                    getSupportFragmentManager().popBackStack();
                                }
                            }else{
                                getSupportFragmentManager().popBackStack();
                            }
                            LoginHelper.Companion.fetchUserInfo(MainActivity.this);
                            if (StringHelper.isNotNullOrEmpty(ClaimsHelper.getClaim(getApplicationContext()).getStartupPoll())){
                                navigationHelper.navigateToScanFragment(this);
                            }else{
                                Intent loginQuizActivity = new Intent(MainActivity.this, LoginQuizActivity.class);
                                loginQuizIntentLauncher.launch(loginQuizActivity);
                            }
                        });


                    } else {
                        // Any other APP_AUTH value is a failure. Every extra is copied into a JSON
                        // object so the crash report shows the whole redirect.
                        Bundle bundle = intent.getExtras();
                        JSONObject data = new JSONObject();
                        if (bundle != null) {
                            for (String key : bundle.keySet()) {
                                // Null values are stored as the string "NULL" because
                                // JSONObject.put with a null value removes the key instead of
                                // recording it.
                                data.put(key, bundle.get(key) != null ? bundle.get(key) : "NULL");
                            }
                        }
                        FirebaseCrashlyticsHelper.nonFatalException(new LoginFailedException("Failed to login :: " + data));
                        LogHelper.getInstance().debug(TAG, data.toString());

                        // The view model flag lets observing screens react to the failed login.
                        activityViewModel.setLoginFailed(true);
                    }
                } else {
                    Bundle bundle = intent.getExtras();
                    JSONObject data = new JSONObject();
                    if (bundle != null) {
                        for (String key : bundle.keySet()) {
                            data.put(key, bundle.get(key) != null ? bundle.get(key) : "NULL");
                        }
                    }
                    FirebaseCrashlyticsHelper.nonFatalException(new LoginFailedException("Failed to login :: " + data));
                    LogHelper.getInstance().debug(TAG, data.toString());

                    activityViewModel.setLoginFailed(true);

                }
                // Unlike onCreate, only an alert extra containing "alert" opens the alert list
                // here; "deepLink" is not checked.
                if (intent.getExtras().get("alert") != null && intent.getExtras().get("alert").toString().contains("alert")) {
                    navigationHelper.navigateToAlertListFragment(this);
                }
            }
        } catch (Exception e) {
            // The whole handler is guarded, so a JSONException or a failing helper is reported as
            // non-fatal instead of crashing the redirect.
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // File checks need a connection; the device id refresh below is posted whether or not
            // the network is up.
            if (isNetworkAvailable(this)) {
                //Check for new files once, then again when 2 hours have passed

                if (checkFileOnce) {
                    // Example: a last check at 10:00 and a resume at 12:30 give a diff of
                    // 9,000,000 ms, which divides by 3,600,000 to 2 whole hours, so the check
                    // runs; at 11:59 the result is 1 and it is skipped.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    long lastCheck = fileupdatetime;
                    long diff = currentTime - lastCheck;

                    int diffHours = (int) (diff / (60 * 60 * 1000));

                    if (diffHours >= 2) {
                        CheckNewFilesAvailable(false);
                    }

                } else {
                    CheckNewFilesAvailable(false);

                }
            }
            //Refresh Deviceid here
            busHelper.post(new GetNewUserDeviceAction(null));
        } catch (Exception e){
            LogHelper.getInstance().error(TAG, "onResume", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

    /**
     * Starts at Long.MIN_VALUE but is only read once checkFileOnce is true, and by then
     * CheckNewFilesAvailable has stored a real timestamp.
     */
    private long fileupdatetime = Long.MIN_VALUE;
    private boolean checkFileOnce = false; // Used to Check Once and allow Check for 2 hours interval after that

    /**
     * Stamps the time and sets the once-flag before starting the checks, so a resume that follows
     * shortly after does not start them again.
     */
    public void CheckNewFilesAvailable(boolean showMsgUpdateBox) {

        fileupdatetime = Calendar.getInstance().getTimeInMillis();
        checkFileOnce = true;

        // A new helper is built for each check and given this activity's listener, whose callbacks
        // are all empty.
        FileDownloadHelper fileDownloadHelper = new FileDownloadHelper(getApplicationContext(), downloadListener, this);
        // Checks prices, then the card database, then the scanner files, each with the same
        // message setting and an empty second argument.
        fileDownloadHelper.checkIfNewPricesAvailable(showMsgUpdateBox, "");
        fileDownloadHelper.checkIfNewDatabaseAvailable(showMsgUpdateBox, "");
        fileDownloadHelper.checkIfNewCytevoAvailable(showMsgUpdateBox, "");
    }

    /**
     * Every callback is empty: the checks started from here update files in the background without
     * reporting progress, errors or mobile-network prompts to this screen.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void onCardsDownloadUpdate() {

        }

        @Override
        public void onPriceDownloadUpdate() {

        }

        @Override
        public void onScannerDownloadUpdate() {

        }

        @Override
        public void PriceDownloadProgress(int Progress, Long fsize, String etc) {

        }

        @Override
        public void CardsDownloadProgress(int Progress, Long fsize, String etc) {

        }

        @Override
        public void ScannerDownloadProgress(int Progress, Long fsize, String etc) {

        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProcessFinished() {

        }

        @Override
        public void onMobileNetwork(String pricesSize, String cardsSize, String scannerSize) {

        }

        @Override
        public void onError() {

        }
    };

    /**
     * Reports a usable connection only for cellular, Wi-Fi or Ethernet transports on API 24 and
     * up; any other transport returns false.
     */
    public boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // On API 23 and below, the older NetworkInfo connected state is used, and any
            // exception is reported and treated as offline.
            if (Build.VERSION.SDK_INT>23){
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        result = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        result = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        result = true;
                    }
                }
            }else{
                try {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        result = true;
                    }
                } catch (Exception e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public void HandleOnErrorEvent(OnErrorEvent event) {

    }

    @Override
    public void onBackPressed() {
        // The fragment shown in the container gets the first chance to handle back. If it
        // implements IOnBackPressed and returns true, the press is consumed; otherwise the default
        // back behavior runs.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (currentFragment instanceof IOnBackPressed) {
            if(((IOnBackPressed) currentFragment).onBackPressed())
                return;
        }
        super.onBackPressed();
    }
}
