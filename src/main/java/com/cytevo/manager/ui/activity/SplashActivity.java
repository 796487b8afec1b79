/*
 * Runs the launch screen that decides whether the app can go straight to MainActivity or must
 * first fetch its database files. Nothing starts until the remote config fetch completes; then
 * setup either applies an update described by the launch intent's extras, leaves at once when
 * files are already marked downloaded, or starts downloads through FileDownloadHelper. Download
 * events reach downloadListener, which moves every UI change onto the main thread.
 * onProcessFinished and onError share the counter processesFinished and act once it reaches three,
 * the number of checks that startDownloads issues. goToMainActivity is the single exit: it
 * configures CardRepository's static state, records that files are present, and either restarts
 * the process or opens MainActivity with the extras gathered at launch.
 */
package com.cytevo.manager.ui.activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.FileSizeFormatter;
import com.cytevo.manager.R;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.ProcessPhoenix;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.listener.FileDownloadListener;
import com.cytevo.manager.listener.MobileNetworkListener;
import com.cytevo.manager.ui.fragment.dialog.MobileNetworkWarningDialogFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;

import net.openid.appauth.AuthState;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";

    /**
     * Counts finish and error callbacks since startDownloads last reset it. Successes and failures
     * both add to it, so the third callback of either kind triggers the decision in
     * onProcessFinished or onError.
     */
    private int processesFinished = 0;
    /**
     * Number of update files in the launch extras whose size is not "304", so it is 0, 1 or 2.
     * onProcessFinished leaves for MainActivity when processesFinished reaches this count and
     * files are already marked downloaded.
     */
    private int processupdateFinished = 0;

    private Intent intentMainActivity;
    private RelativeLayout RL_priceDatabase,RL_scannerDatabase, RL_cardsDatabase;
    private RelativeLayout RL_retry;
    private RelativeLayout RL_filesmissing;
    private TextView TV_pricedownloadsize, TV_scannerdownloadsize, TV_cardsdownloadsize;
    private Button BT_retry;

    private Button BT_retryFile;

    private ProgressBar  priceprogressBar, scannerProgressBar, cardsProgressBar;

    private FileDownloadHelper downloadHelper;

    /**
     * Lets onMobileNetwork show only one warning dialog. DatabaseRetry clears it so a later
     * mobile-network event can show the dialog again.
     */
    private boolean alreadyShowingDialog = false;
    private boolean mobileNetwork = false;
    /**
     * Set by goToMainActivity. Once it is true, onError ignores further callbacks and
     * onProcessFinished only takes its first branch, so late download events after leaving do not
     * trigger a second start or a retry.
     */
    private boolean splashScreenIsDead = false;

    private long mLastClickTime = 0;
    /**
     * Read from the DATABASE_UPDATE extra during setup's update branch. When it is true,
     * goToMainActivity restarts the whole process instead of opening MainActivity directly.
     */
    private boolean isUpdate = false;

    /**
     * Maps the warning dialog's choices. Continue leaves with the current files, download restarts
     * all three checks forced, close shows the retry panel, and mobile download asks the helper to
     * proceed over the cellular connection.
     */
    private final MobileNetworkListener mobileNetworkListener = new MobileNetworkListener() {
        @Override
        public void onContinueWithoutDownload() {

            goToMainActivity();
        }
        @Override
        public void onDownloadAnStart() {

            startDownloads(true);
        }

        @Override
        public void onCloseApp() {

            DatabaseRetry();
        }

        @Override
        public void onMobileDownloadAnStart() {

            startFileDownload();
        }
    };

    /**
     * forceMobileDownload is true only when areAllFilesDownloaded fails, meaning there is no
     * usable copy to fall back on. The dialog receives the same flag for its wording, plus the
     * three size strings from onMobileNetwork.
     */
    private void showMobileNetworkWarning(boolean forceMobileDownload, String price, String cards, String scanner) {
        try {
            MobileNetworkWarningDialogFragment mobileNetworkDialog = MobileNetworkWarningDialogFragment.newInstance();
            mobileNetworkDialog.setMobileNetworkListener(mobileNetworkListener);
            mobileNetworkDialog.setFirstTimeText(forceMobileDownload);
            mobileNetworkDialog.showFileSize(price,cards,scanner);
            mobileNetworkDialog.show(getSupportFragmentManager(), "");
        } catch (IllegalStateException e) {
            // show throws IllegalStateException once the activity state has been saved. In the
            // forced case there are no usable files, so it shows a toast and the retry panel.
            // Otherwise it continues to MainActivity.
            if(forceMobileDownload){


                Toast.makeText(getApplicationContext(), R.string.mobile_data_usage_force_wifi, Toast.LENGTH_LONG).show();
                DatabaseRetry();
            }
            else{
                goToMainActivity();
            }
        }
     }

    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void onStart() {

        // setup looks views up before any layout is set, so the fields stay null until this posted
        // block inflates activity_splash and binds them. DatabaseRetry and onError also replace
        // the layout, which is why the progress callbacks below look views up again when a field
        // is null.
        try {

            runOnUiThread(() -> {
                setContentView(R.layout.activity_splash);
                priceprogressBar = findViewById(R.id.PricedownloadProgressBar);
                cardsProgressBar = findViewById(R.id.cardsProgressBar);
                scannerProgressBar = findViewById(R.id.scannerProgressBar);
                RL_priceDatabase = findViewById(R.id.RL_priceDatabase);
                RL_scannerDatabase = findViewById(R.id.RL_scannerDatabase);
                RL_cardsDatabase = findViewById(R.id.RL_cardsDatabase);
                TV_pricedownloadsize = findViewById(R.id.TV_pricedownloadsize);
                TV_scannerdownloadsize = findViewById(R.id.TV_scannerdownloadsize);
                TV_cardsdownloadsize = findViewById(R.id.TV_cardsdownloadsize);
            });
        }
        catch (Exception e) {

            FirebaseCrashlyticsHelper.nonFatalException(e);
           }
        }

        @Override
        public void PriceDownloadProgress(int progress, Long userProgress, String fileSize) {

            runOnUiThread(() -> {

                // Progress can arrive before the block posted by onStart has run, so the panel and
                // text are fetched lazily here.
                if (RL_priceDatabase == null) {
                    RL_priceDatabase = findViewById(R.id.RL_priceDatabase);
                }
                RL_priceDatabase.setVisibility(View.VISIBLE);
                String size = FileSizeFormatter.readableFileSize(userProgress);
                if (TV_pricedownloadsize == null) {
                    TV_pricedownloadsize = findViewById(R.id.TV_pricedownloadsize);
                }
                // Below 98 percent the label shows downloaded/total. At 98 or above it shows
                // total/total, so the last stretch already reads as complete. For example,
                // progress 99 with fileSize "20 MB" shows "20 MB/20 MB" whatever userProgress
                // holds.
                if(progress < 98){

                    TV_pricedownloadsize.setText("");
                    TV_pricedownloadsize.setText(size+"/" + fileSize);
                }
                else{
                    TV_pricedownloadsize.setText("");
                    TV_pricedownloadsize.setText(fileSize+ "/" + fileSize);

                }
                priceprogressBar.setProgress(progress);


            });
        }

        @Override
        public void CardsDownloadProgress(int progress, Long userProgress, String fileSize) {

            runOnUiThread(() -> {

                if (RL_cardsDatabase == null) {
                    RL_cardsDatabase = findViewById(R.id.RL_cardsDatabase);
                }
                RL_cardsDatabase.setVisibility(View.VISIBLE);
                String size = FileSizeFormatter.readableFileSize(userProgress);
                if (TV_cardsdownloadsize == null) {
                    TV_cardsdownloadsize = findViewById(R.id.TV_cardsdownloadsize);
                }
                if(progress < 98){

                    TV_cardsdownloadsize.setText("");
                    TV_cardsdownloadsize.setText(size+"/" + fileSize);
                }
                else{
                    TV_cardsdownloadsize.setText("");
                    TV_cardsdownloadsize.setText(fileSize+ "/" + fileSize);

                }
                cardsProgressBar.setProgress(progress);
            });
        }

        @Override
        public void ScannerDownloadProgress(int progress, Long userProgress, String fileSize) {

            runOnUiThread(() -> {


                if (RL_scannerDatabase == null) {
                    RL_scannerDatabase = findViewById(R.id.RL_scannerDatabase);
                }
                if (TV_scannerdownloadsize == null) {
                    TV_scannerdownloadsize = findViewById(R.id.TV_scannerdownloadsize);
                }

                // Unlike the price and cards handlers, this one tolerates a layout without these
                // views and skips the label update instead of throwing.
                if (RL_scannerDatabase != null) {
                    RL_scannerDatabase.setVisibility(View.VISIBLE);
                }

                if (TV_scannerdownloadsize != null) {
                    if(progress < 98){
                    TV_scannerdownloadsize.setText(FileSizeFormatter.readableFileSize(userProgress) + "/" + fileSize);
                }
                    else{
                        TV_scannerdownloadsize.setText(fileSize+ "/" + fileSize);

                    }

                }
                scannerProgressBar.setProgress(progress);
            });
        }
        @Override
        public void onPriceDownloadUpdate() {

        }
        @Override
        public void onScannerDownloadUpdate() {

        }
        @Override
        public void onCardsDownloadUpdate() {

        }

        // Decides what to do each time one of the downloads completes. Update example: both size
        // extras differ from "304", so processupdateFinished is 2. The second finish makes
        // processesFinished 2, and if files were marked downloaded earlier, the activity leaves.
        // On a first run, only the third finish reaches the later branches.
        @Override
        public void onProcessFinished() {

            try {

                runOnUiThread(() -> {

                    processesFinished++;
                    // The first branch covers fewer than three callbacks so far, or the screen
                    // having already left. In it, the activity moves on only when a previous
                    // download exists and either the helper's static cancel flag is set or the
                    // update count has been reached.
                    if (processesFinished < 3 || mobileNetwork || splashScreenIsDead) {
                        boolean areFilesDownloaded = ManagerPreferencesHelper.getInstance().areFilesDownloaded();
                        if (FileDownloadHelper.cancelDownload && areFilesDownloaded){
                            goToMainActivity();
                             }
                        else if (processesFinished == processupdateFinished && areFilesDownloaded){
                            goToMainActivity();
                        }

                    }

                    else if (downloadHelper.downloaded() || areAllFilesDownloaded()) {
                        goToMainActivity();
                    }

                    else {
                        startDownloads(true);
                    }

                    });

            } catch (Exception e) {

               FirebaseCrashlyticsHelper.nonFatalException(e);
               e.printStackTrace();
            }
        }

        @Override
        public void onError() {

            runOnUiThread(() -> {

                processesFinished++;
                if(processesFinished < 3 || splashScreenIsDead){
                    // Do Nothing
                }
                else if(areAllFilesDownloaded()){
                    goToMainActivity();
                }
                else {

                   try{
                       if(ManagerPreferencesHelper.getInstance().areFilesDownloaded()){
                        goToMainActivity();
                    }
                    else{
                    // The layout is replaced here, so the panel and button are looked up from the
                    // fresh view tree rather than reused from fields.
                    setContentView(R.layout.activity_splash);
                    RL_filesmissing = findViewById(R.id.RL_filesmissing);
                    BT_retryFile = findViewById(R.id.BT_retryFile);

                    RL_filesmissing.setVisibility(View.VISIBLE);

                    BT_retryFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Without a network the click does nothing and the panel stays
                            // visible. With a network, the click time is recorded, the panel is
                            // hidden and a forced round starts.
                            if(isNetworkAvailable(SplashActivity.this)){
                                checkmultipleclick();

                                RL_filesmissing.setVisibility(View.GONE);
                                startDownloads(true);
                            }
                        }
                    });
                }
                   }
                   catch(Exception ex){
                       FirebaseCrashlyticsHelper.nonFatalException(ex);

                   }
                }
            });
        }

        // Receives the three file sizes as display strings. The alreadyShowingDialog flag is
        // checked and set on the main thread, so repeated events while the dialog is up are
        // dropped.
        public void onMobileNetwork(String price, String cards, String scanner) {

            runOnUiThread(() -> {

                if(!alreadyShowingDialog) {
                    alreadyShowingDialog = true;
                    if (areAllFilesDownloaded()) {
                        showMobileNetworkWarning(false, price,cards,scanner);
                    } else {
                        showMobileNetworkWarning(true, price,cards,scanner);
                    }
                }
            });
        }

        // Shows the retry panel through DatabaseRetry; that method posts to the UI thread itself,
        // so no runOnUiThread is needed here.
        public void onRetry() {

            DatabaseRetry();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // setup runs only from this completion callback, whether or not the fetch succeeded, so
        // all launch logic waits for it. The listener is scoped to this activity, so the Tasks API
        // drops it once the activity stops.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {

            @Override
            public void onComplete(@NonNull Task<Boolean> task) {

                LogHelper.getInstance().debug(TAG,"FirebaseRemoteConfig::addOnCompleteListener::task::"+task.isSuccessful());
                setup();
            }
        });


    }

    protected void setup(){

        // No layout has been set when this runs, so these lookups return null. The download
        // listener rebinds the views later.
        priceprogressBar = findViewById(R.id.PricedownloadProgressBar);
        scannerProgressBar = findViewById(R.id.scannerProgressBar);
        cardsProgressBar = findViewById(R.id.cardsProgressBar);
        LogHelper.getInstance().info("MainActivity", "Started SplashActivity");
        // Must be created before getPushIntent and parseDeepLinkIntent, because both add extras to
        // this intent.
        intentMainActivity = new Intent(this, MainActivity.class);

        createNotificationChannel();
        getPushIntent();
        parseDeepLinkIntent();
        boolean areFilesDownloaded = ManagerPreferencesHelper.getInstance().areFilesDownloaded();

        // Requires both the stored update flag and launch extras. The flag is cleared first so
        // that a later launch does not repeat the update. Any missing string extra comes back null
        // and is passed on as null.
        if (ManagerPreferencesHelper.getInstance().isDownloadUpdate() && getIntent().getExtras() != null) {
            ManagerPreferencesHelper.getInstance().setDownloadUpdate(false);
            String ScannerLatestDatabaseSize = getIntent().getExtras().getString("scannerSizeMb");
            String ScannerLatestDatabaseFileName = getIntent().getExtras().getString("scannerFilename");
            String CardsLatestDatabase = getIntent().getExtras().getString("cardsSizeMb");
            final String CardsLatestDatabaseFileName = getIntent().getExtras().getString("cardsFilename");
            final String CytevoLatestETAG = getIntent().getExtras().getString("cytevoEtag");
            final String DatabaseFilesLatestETAG = getIntent().getExtras().getString("databaseFilesEtag");
            isUpdate = getIntent().getExtras().getBoolean("DATABASE_UPDATE");

            // A size of "304" counts as no file to fetch, so only sizes that are present and
            // differ from "304" add to processupdateFinished.
            if (ScannerLatestDatabaseSize != null && !ScannerLatestDatabaseSize.equals("304")) {
                processupdateFinished++;
            }
            if (CardsLatestDatabase != null && !CardsLatestDatabase.equals("304")) {
                processupdateFinished++;
            }

            DownloadUpdates(CardsLatestDatabase,CardsLatestDatabaseFileName,ScannerLatestDatabaseSize,ScannerLatestDatabaseFileName, CytevoLatestETAG, DatabaseFilesLatestETAG);
        } else if (areFilesDownloaded) {
            // just go to the main activity
            goToMainActivity();
        } else{

            // The helper is created only when a network is present. Without one, the blocking
            // dialog creates it later once the user retries with a connection.
            boolean isNetwork;

            isNetwork = isNetworkAvailable(SplashActivity.this);

            if(isNetwork){
                downloadHelper = new FileDownloadHelper(getApplicationContext(), downloadListener,this);
                startDownloads(false);
            }
            else {
                InternetConnectionDialog(SplashActivity.this);
                }
        }
        // Rename legacy card repository file to current user
        File cardFile = getDatabasePath("CardRepository");
        // Three outcomes are possible. A logged-in user with a known username gets the old file
        // renamed to a per-user name. A logged-in user without a username leaves the file in
        // place, so it is checked again on the next launch. A logged-out user has it moved to the
        // backup name.
        if (cardFile.exists()){
            if(AppAuthHelper.getInstance().isLoggedIn()){
                String profileUsername = ManagerPreferencesHelper.getInstance().getProfileUsername();
                if(profileUsername != null && !profileUsername.isEmpty()){
                    File newCardFile = getDatabasePath("CardRepository" + profileUsername);
                    cardFile.renameTo(newCardFile);
                    LogHelper.getInstance().debug(TAG,"onCreate found old database. renamed to: CardRepository" + profileUsername);
                }
                else{
                    LogHelper.getInstance().debug(TAG,"onCreate found old database but no profile username. did nothing");
                }
            }
            else{
                // Rename the old database to a backup file
                File newCardFileBackup = getDatabasePath("CardRepositoryBACKUP");
                cardFile.renameTo(newCardFileBackup);
                LogHelper.getInstance().debug(TAG,"onCreate found old database. user not logged in. renamed to: CardRepositoryBACKUP");

            }

        }

        // delete authState if it was issued by the legacy vendor auth server
        AuthStateManager authStateManager = AuthStateManager.getInstance(this);
        // Each link of the chain is null-checked before the token endpoint is turned into a
        // string. A match is overwritten with a new empty AuthState rather than removed, so later
        // getCurrent calls still return an object.
        if(authStateManager.getCurrent() != null && authStateManager.getCurrent().getAuthorizationServiceConfiguration() != null && authStateManager.getCurrent().getAuthorizationServiceConfiguration().tokenEndpoint != null && authStateManager.getCurrent().getAuthorizationServiceConfiguration().tokenEndpoint.toString().contains("login.vendor.example")) {
            AuthState newAuthState = new net.openid.appauth.AuthState();
            authStateManager.replace(newAuthState);
            LogHelper.getInstance().debug(TAG,"onCreate found vendor authstate. deleted.");
        }
    }

    private void parseDeepLinkIntent(){
        Intent intent = getIntent();
        String action = intent.getAction();
        LogHelper.getInstance().info(TAG, "Deep Link Action: "+ action);

        Uri data = intent.getData();
        LogHelper.getInstance().info(TAG, "Deep Link data: "+ data);

        // The action is compared without regard to case. A view intent whose path contains
        // "/card/" passes its last path segment as cardDetail. For example, the path "/card/abc"
        // yields "abc".
        if (Intent.ACTION_VIEW.equalsIgnoreCase(action)) {

            String url = data != null ? data.getPath() : null;
            LogHelper.getInstance().info(TAG, "Deep Link Path: "+ url);
            if (data != null && data.getPath().contains("/card/")) {


                String card = data.getLastPathSegment();
                intentMainActivity.putExtra("cardDetail",card );
                LogHelper.getInstance().info(TAG, "Deep Link card Friendly Id: "+ card);
            }

        }
    }

    private void DownloadUpdates(String CardsLatestDatabase, String CardsLatestDatabaseFileName, String ScannerLatestDatabaseSize, String ScannerLatestDatabaseFileName, String CytevoLatestETAG,String DatabaseFilesLatestETAG) {


        // A new helper is created for every update run and bound to the same listener, so update
        // progress uses the same callbacks as the first-time download.
        downloadHelper = new FileDownloadHelper(getApplicationContext(), downloadListener,this);
        downloadHelper.DownloadUpdatedFiles(CardsLatestDatabase,CardsLatestDatabaseFileName,ScannerLatestDatabaseSize,ScannerLatestDatabaseFileName, CytevoLatestETAG, DatabaseFilesLatestETAG);
    }

    private void getPushIntent(){

        // Any extra whose key contains "deepLink" or "alert" sets the same constant "alert" extra.
        // Several matching keys therefore produce one extra.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                if(key.contains("deepLink") || key.contains("alert")) {
                    intentMainActivity.putExtra("alert", "alert");
                }
            }
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26. Creating a channel with an existing id is allowed, so
        // the second call from the connection dialog does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Precondition: downloadHelper must already exist. It is created in setup's network branch, in
     * DownloadUpdates, or in the connection dialog. The counter is reset so the three checks below
     * are counted from zero, and force is passed unchanged to each check.
     */
    private void startDownloads(boolean force) {
        processesFinished = 0;

            LogHelper.getInstance().debug(TAG, FirebaseRemoteConfig.getInstance().getString("blob_url_dbversion"));

            downloadHelper.checkIfNewPricesAvailable(force, "");
            downloadHelper.checkIfNewDatabaseAvailable(force, "");

            downloadHelper.checkIfNewCytevoAvailable(force, "");
    }

    /**
     * Called when the user accepts downloading over mobile data in the warning dialog.
     */
    private void startFileDownload() {

        downloadHelper.DownloadFilesonMobileConnection();

    }

    /**
     * Each length is reduced to whole MiB and converted to an int. Any exception while resolving
     * paths or parsing makes the result false, as does a file that is too small.
     */
    private boolean areAllFilesDownloaded(){

        int longSyncData;
        int longCytevo;
        int longPrices;

        try {



            String filePath = FileDownloadHelper.getDatabaseFilePath(getApplicationContext(), "sync_data_latest");
            File file = new File(filePath);
            long lengthSyncData = file.length()/1024/1024;
            longSyncData = Integer.parseInt(String.valueOf(lengthSyncData));

            filePath = FileDownloadHelper.getCytevoFilePath(getApplicationContext());
            File fileCytevo = new File(filePath);
            long lengthCytevo = fileCytevo.length()/1024/1024;
            longCytevo = Integer.parseInt(String.valueOf(lengthCytevo));

            filePath = FileDownloadHelper.getDatabaseFilePath(getApplicationContext(), "pricesDb");
            File filePrices = new File(filePath);
            long lengthPrices = filePrices.length()/1024/1024;
            longPrices = Integer.parseInt(String.valueOf(lengthPrices));

            // Lengths are whole MiB by integer division: a 10.9 MiB file counts as 10 and fails ">
            // 10". So sync_data_latest and the cytevo file need at least 11 MiB, and pricesDb at
            // least 1 MiB. A missing file has length 0 and fails.
            return longSyncData > 10 && longCytevo > 10 && longPrices > 0;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The single exit from this screen. It sets splashScreenIsDead first, so download callbacks
     * that arrive afterwards do not trigger a second exit.
     */
    public void goToMainActivity() {

        splashScreenIsDead = true;

        // send current user to card repository for database naming (EmptyDB if no username)
        String profileUsername = ManagerPreferencesHelper.getInstance().getProfileUsername();
        String databasefilename = ManagerPreferencesHelper.getInstance().getCardsFilename();
        String pricedatabasefilename = ManagerPreferencesHelper.getInstance().getPriceFilename();
        LogHelper.getInstance().debug(TAG,"goToMainActivity profilename="+profileUsername + " databasefilename: "+databasefilename);
        // An empty username maps to "EmptyDB". A null username fails this test and is passed
        // through as null.
        if (profileUsername != null && profileUsername.equalsIgnoreCase("")) {
            CardRepository.setDatabaseUser("EmptyDB");
        }
        else{
            CardRepository.setDatabaseUser(profileUsername);
        }

        if (databasefilename != null && !databasefilename.equalsIgnoreCase("")) {
            CardRepository.checkCardFileupdate(databasefilename);
        }

        // If no price file name is stored, the placeholder "EmptyPriceDB" is used.
        if (pricedatabasefilename != null && !pricedatabasefilename.equalsIgnoreCase("")) {

            CardRepository.setPriceDatabase(pricedatabasefilename);

        }
        else {

            CardRepository.setPriceDatabase("EmptyPriceDB");
        }

        // A mounted repository is unmounted so that it reopens under the user and file names just
        // set.
        if (CardRepository.isMounted()) {

            CardRepository.getInstance(getApplicationContext()).UnmountDatabase();
        }

        // Every exit, including continuing without a download, marks files as downloaded. The next
        // launch therefore skips downloads and leaves through setup's second branch unless an
        // update is pending.
        ManagerPreferencesHelper.getInstance().setFilesDownloaded(true);
        ManagerPreferencesHelper.getInstance().incrementAppOpenCountForInappReview();
        // After an update the process is restarted into SplashActivity through ProcessPhoenix. If
        // that throws, the activity falls back to opening MainActivity and finishing.
        if(isUpdate) {

            try {
                Intent in = new Intent(getApplicationContext(), SplashActivity.class);
                ProcessPhoenix.triggerRebirth(getApplicationContext(), in);
            } catch (Exception e) {

                startActivity(intentMainActivity);
                finish();
            }
        }else {


            startActivity(intentMainActivity);
            finish();
        }

    }

    /**
     * mLastClickTime is updated only when at least 1000 ms have passed since the last recorded
     * click. Inside that window, the early return leaves it unchanged.
     */
    public void checkmultipleclick() {
        // Preventing multiple clicks, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    /**
     * Clears alreadyShowingDialog, so a later mobile-network event can show the warning again. It
     * then replaces the layout with the retry panel. The button hides the panel and calls
     * downloadonRetry only when a network is present; otherwise the click is ignored.
     */
    public void DatabaseRetry(){

        alreadyShowingDialog = false;
        try {
            runOnUiThread(() -> {
                setContentView(R.layout.activity_splash);
                RL_retry = findViewById(R.id.RL_retry);
                BT_retry = findViewById(R.id.BT_retry);

                RL_retry.setVisibility(View.VISIBLE);

                BT_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isNetwork;

                        isNetwork = isNetworkAvailable(SplashActivity.this);

                        if(isNetwork){
                            RL_retry.setVisibility(View.GONE);
                            downloadHelper.downloadonRetry();
                        }
                    }
                });

            });
        }
        catch (Exception e) {

            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

    /**
     * From API 24 upwards (the test is above M), the active network counts only if it uses
     * cellular, Wi-Fi or Ethernet transport. On API 23 and below, the older NetworkInfo connected
     * flag decides, and any exception there yields false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }

            } else {

                try {
                    NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
                    if (activeNetwork != null) {

                        return activeNetwork.isConnected();
                    }
                } catch (Exception e) {

                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the only way forward is retry
     * with a working network. Retry repeats setup's channel and push-extra steps, creates the
     * helper, and starts a first round that is not forced.
     */
    private void InternetConnectionDialog(Context mContext) {

        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        dialog.setContentView(R.layout.dialog_internet_connection);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // This second background call replaces the white drawable set above, leaving the dialog
        // window transparent around its layout.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        dialog.setCancelable(false);


        Button BT_retry = (Button) dialog.findViewById(R.id.BT_retry);

        BT_retry.setOnClickListener(v -> {

            if (isNetworkAvailable(SplashActivity.this)) {

                dialog.dismiss();
                createNotificationChannel();
                getPushIntent();

                downloadHelper = new FileDownloadHelper(getApplicationContext(), downloadListener,
                        SplashActivity.this);
                startDownloads(false);
            }


        });

        dialog.show();

    }
}
