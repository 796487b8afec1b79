/*
 * Brings the prices, cards and scanner files up to date, each check running as a task on one
 * shared background thread. A check reads the manifest, from the remote-config URL or a default.
 * It skips the download when the local file exists and its stored ETag matches the manifest's;
 * otherwise it sends a GET, with If-None-Match when it can, so the server may answer 304. A check
 * that finds no network, or would use mobile data without consent, is parked in pending;
 * DownloadFilesonMobileConnection or downloadonRetry runs it again. Preferences hold the ETags,
 * file names, dates and temporary names that the static path getters read.
 */
package com.cytevo.manager.helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.manager.FileSizeFormatter;
import com.cytevo.manager.listener.FileDownloadListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Keeps the card, price and scanner files up to date: reads the manifest named by the remote-config
 * key blob_url_dbversion, downloads a file whose ETag differs from the stored one (conditional GET,
 * 304 = not modified) and reports progress and results to the listener. Each check ends with one
 * onProcessFinished or onError, except while it waits for the user (mobile data, no network).
 */
public class FileDownloadHelper {

    private static final String TAG = "FileDownloadHelper";
    /**
     * Used when the remote-config value is empty.
     */
    private static final String DEFAULT_MANIFEST_URL = "https://files.cardmanager.example/files/dbversion.json";
    /**
     * The scanner file lives under this fixed name in the files directory; its name never comes
     * from the manifest or the preferences.
     */
    private static final String SCANNER_FILE_NAME = "cytevo";

    /** The files run one after another, on one thread for the whole app. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, TAG);
        // A daemon thread does not keep the JVM alive. Because the executor is static, checks from
        // different helper instances also run one at a time.
        thread.setDaemon(true);
        return thread;
    });

    /** Set while a download waits for the user's consent to use mobile data. */
    public static volatile boolean cancelDownload = false;

    private enum Kind { PRICES, CARDS, SCANNER }

    private final Context context;
    private final FileDownloadListener listener;
    /** Checks that wait for the user: mobile data or no network. */
    private final Set<Kind> pending = EnumSet.noneOf(Kind.class);
    /** Files in place and up to date after this helper's checks. */
    private final Set<Kind> ready = EnumSet.noneOf(Kind.class);
    /** Set once the user agreed to download over mobile data. */
    private volatile boolean mobileConsent;
    /**
     * Ensures onStart is sent once per series of downloads. The two rerun methods reset it; it is
     * read and set on the executor thread.
     */
    private boolean started;

    public FileDownloadHelper(Context context, FileDownloadListener listener, Activity activity) {
        // Only the application context is kept, so a long download holds no activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static String getDatabaseFilePath(Context context, String fileName) {
        return context.getDatabasePath(fileName).getAbsolutePath();
    }

    public static String getCardDatabaseFilePath(Context context) {
        return getDatabaseFilePath(context, ManagerPreferencesHelper.getInstance().getCardsFilename());
    }

    /** Null when no download is under way (the temporary name is cleared once the file is in place). */
    public static String getTempCardDatabaseFilePath(Context context) {
        String name = ManagerPreferencesHelper.getInstance().getTempCardsFilename();
        // Null when the stored temporary name is null or empty.
        return isEmpty(name) ? null : getDatabaseFilePath(context, name);
    }

    public static String getPriceDbFilePath(Context context) {
        return getDatabaseFilePath(context, ManagerPreferencesHelper.getInstance().getPriceFilename());
    }

    public static String getCytevoFilePath(Context context) {
        return new File(context.getFilesDir(), SCANNER_FILE_NAME).getAbsolutePath();
    }

    /**
     * Force (or a tag, a check the user asked for) means consent to download over mobile data.
     */
    public void checkIfNewPricesAvailable(boolean force, String tag) {
        // Example: checkIfNewPricesAvailable(false, "menu") passes true, so mobile data is used
        // without asking.
        check(Kind.PRICES, force || !isEmpty(tag));
    }

    public void checkIfNewDatabaseAvailable(boolean force, String tag) {
        check(Kind.CARDS, force || !isEmpty(tag));
    }

    public void checkIfNewCytevoAvailable(boolean force, String tag) {
        check(Kind.SCANNER, force || !isEmpty(tag));
    }

    /** Downloads the files that waited for consent to use mobile data. */
    public void DownloadFilesonMobileConnection() {
        // Never reset, so every later check of this helper on mobile data also skips the prompt.
        mobileConsent = true;
        started = false;
        // With nothing parked, takePending returns all three kinds, so every file is checked
        // again.
        for (Kind kind : takePending()) {
            check(kind, true);
        }
    }

    /** Runs again the checks that waited, asking again if still on mobile data. */
    public void downloadonRetry() {
        started = false;
        for (Kind kind : takePending()) {
            // false: a check still on mobile data asks again through onMobileNetwork, unless
            // consent was given earlier.
            check(kind, false);
        }
    }

    /** True when the three files are in place and up to date. */
    public boolean downloaded() {
        synchronized (ready) {
            // Kind has 3 values, so this is true only once every file has finished at least once.
            return ready.size() == Kind.values().length;
        }
    }

    /**
     * A pushed update: downloads the cards and scanner files whose size is given and not "304",
     * the cards file under the given name, unless the stored ETag is already the given one.
     */
    public void DownloadUpdatedFiles(String cardsSizeMb, String cardsFilename, String scannerSizeMb,
                                     String scannerFilename, String cytevoEtag, String databaseFilesEtag) {
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        // A size of "304" marks a file the push reports unchanged; null also skips it.
        if (cardsSizeMb != null && !cardsSizeMb.equals("304")) {
            if (cardsFilename != null && !cardsFilename.isEmpty()) {
                prefs.setCardsFilename(cardsFilename);
            }
            // The stored ETag is kept only when it equals the pushed one. Once cleared, run sends
            // no If-None-Match, so the server returns the full file.
            if (databaseFilesEtag == null || !databaseFilesEtag.equals(prefs.getCardsDatabaseFileEtag())) {
                prefs.setCardsDatabaseFileEtag("");
            }
            // true: a pushed update may use mobile data.
            check(Kind.CARDS, true);
        }
        if (scannerSizeMb != null && !scannerSizeMb.equals("304")) {
            LogHelper.getInstance().debug(TAG, "scanner update " + scannerFilename);
            if (cytevoEtag == null || !cytevoEtag.equals(prefs.getCytevoFileEtag())) {
                prefs.setCytevoFileEtag("");
            }
            check(Kind.SCANNER, true);
        }
    }

    private Set<Kind> takePending() {
        synchronized (pending) {
            // The copy is made under the lock so callers can loop over it freely. An empty pending
            // set yields every kind.
            Set<Kind> kinds = EnumSet.copyOf(pending.isEmpty() ? EnumSet.allOf(Kind.class) : pending);
            pending.clear();
            return kinds;
        }
    }

    private void check(Kind kind, boolean mobileAllowed) {
        // Queued on the shared thread; the caller returns at once.
        EXECUTOR.execute(() -> {
            try {
                run(kind, mobileAllowed);
            } catch (Exception e) {
                LogHelper.getInstance().error(TAG, "check " + kind, e);
                FirebaseCrashlyticsHelper.nonFatalException(e);
                listener.onError();
            }
        });
    }

    private void run(Kind kind, boolean mobileAllowed) throws Exception {
        synchronized (pending) {
            // Removed first so a kind that goes ahead no longer counts as waiting. Only the two
            // waiting paths below add it back.
            pending.remove(kind);
        }
        int network = networkType();
        // Without a network the manifest is not even fetched.
        if (network == NO_NETWORK) {
            synchronized (pending) {
                pending.add(kind);
            }
            listener.onRetry();
            return;
        }
        JSONObject manifest = manifest();
        // getJSONObject throws when the manifest lacks this file's key, which ends the check with
        // onError.
        JSONObject entry = manifest.getJSONObject(key(kind));
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        File file = new File(kind == Kind.SCANNER ? getCytevoFilePath(context) : getDatabaseFilePath(context, localName(kind, entry)));
        String etag = entry.optString("etag");
        // Up to date: no request is sent, and the cleared latest-check date tells readers nothing
        // newer exists.
        if (file.exists() && etag.equals(storedEtag(kind))) {
            setLatestCheck(kind, "");
            finished(kind);
            return;
        }
        // Stored before the mobile-data test, so a parked file still shows the newer file's date.
        setLatestCheck(kind, entry.optString("date"));
        // Consent comes from this call (force or tag) or from an earlier acceptance.
        if (network == MOBILE && !mobileAllowed && !mobileConsent) {
            synchronized (pending) {
                pending.add(kind);
            }
            cancelDownload = true;
            // Sizes of all three files are reported. Example: a sizeMb of "12.4" gives "12.4 MB",
            // and a missing entry gives "".
            listener.onMobileNetwork(sizeMb(manifest, "prices"), sizeMb(manifest, "cards"), sizeMb(manifest, "scanner"));
            return;
        }
        cancelDownload = false;
        if (!started) {
            started = true;
            listener.onStart();
        }
        // If-None-Match is sent only when the file exists and an ETag is stored, so a missing
        // local file always gets a full download.
        NameValuePair[] headers = file.exists() && !isEmpty(storedEtag(kind))
                ? new NameValuePair[]{new NameValuePair("If-None-Match", storedEtag(kind))} : new NameValuePair[0];
        HttpHelper.HttpResponse response = HttpHelper.getInstance().get(HttpHelper.resolveUrl(entry.getString("url")), headers);
        if (response.code == 200) {
            save(kind, response.stream, file, entry.optLong("size"));
            // The server's ETag is preferred; the manifest's is used when the response carries
            // none.
            storeEtag(kind, response.etag != null ? response.etag : etag);
        } else if (response.code == 304) {
            // 304 means the local file matches the server's. Storing the manifest ETag lets the
            // next check skip the request.
            storeEtag(kind, etag);
            setLatestCheck(kind, "");
            finished(kind);
            return;
        } else {
            // Thrown to check, which reports onError.
            throw new IOException("GET " + entry.getString("url") + " answered " + response.code);
        }
        // Date.toString text in the default time zone.
        String now = new Date().toString();
        String description = entry.optString("description");
        switch (kind) {
            case PRICES:
                // Stored so getPriceDbFilePath and getCardDatabaseFilePath find the new file.
                prefs.setPriceFilename(file.getName());
                prefs.setLastPriceUpdate(now);
                prefs.setPriceDescription(description);
                break;
            case CARDS:
                prefs.setCardsFilename(file.getName());
                prefs.setLastDatabaseUpdate(now);
                prefs.setDatabaseDescription(description);
                break;
            // The scanner's path is fixed, so no file name is stored for it.
            default:
                prefs.setLastScannerUpdate(now);
                prefs.setScannerDescription(description);
        }
        setLatestCheck(kind, "");
        if (kind == Kind.PRICES) {
            listener.onPriceDownloadUpdate();
        } else if (kind == Kind.CARDS) {
            listener.onCardsDownloadUpdate();
        } else {
            listener.onScannerDownloadUpdate();
        }
        // Called last, after the file-specific callback.
        finished(kind);
    }

    private void finished(Kind kind) {
        synchronized (ready) {
            ready.add(kind);
        }
        // Sent after each file, not once for all three; downloaded() tells whether all three are
        // ready.
        listener.onProcessFinished();
    }

    /** The manifest: per file its fileName, url, etag, size, sizeMb, date and description. */
    private static JSONObject manifest() throws Exception {
        String url = FirebaseRemoteConfig.getInstance().getString("blob_url_dbversion");
        // An empty or missing remote-config value falls back to the default manifest.
        HttpHelper.HttpResponse response = HttpHelper.getInstance().get(HttpHelper.resolveUrl(isEmpty(url) ? DEFAULT_MANIFEST_URL : url));
        if (response.code != 200) {
            throw new IOException("manifest answered " + response.code);
        }
        // The whole body is read into a string as UTF-8 before parsing.
        return new JSONObject(StreamHelper.inputStreamToString(response.stream, "UTF-8"));
    }

    /** Writes to a temporary file beside the target, reporting progress, then moves it in place. */
    private void save(Kind kind, InputStream in, File file, long size) throws IOException {
        File parent = file.getParentFile();
        // A failing mkdirs only matters while the directory is still missing.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Example: "prices.db" is written as "prices.db.download" in the same directory, so
        // renameTo stays within one directory.
        File temp = new File(parent, file.getName() + ".download");
        if (kind == Kind.CARDS) {
            // The temporary name is stored while writing; the scanner has none. The finally block
            // clears it whatever the outcome.
            ManagerPreferencesHelper.getInstance().setTempCardsFilename(temp.getName());
        } else if (kind == Kind.PRICES) {
            ManagerPreferencesHelper.getInstance().setTempPriceFilename(temp.getName());
        }
        String total = FileSizeFormatter.readableFileSize(size);
        long done = 0;
        int lastPercent = -1;
        try {
            try (OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[64 * 1024];
                // read returns -1 at the end of the stream, which stops the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: with a size of 40,000,000, after 10,000,000 bytes the percent is
                    // 25. min caps it at 100 when the stream runs past the manifest size; a size
                    // of 0 keeps it at 0.
                    int percent = size > 0 ? (int) Math.min(100, done * 100 / size) : 0;
                    // Reporting only on change gives at most 101 progress callbacks per file, not
                    // one per 64 KiB buffer.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        progress(kind, percent, done, total);
                    }
                }
            }
            // This parses as (exists && !delete) || !renameTo. An old file that cannot be deleted
            // fails without renaming; otherwise the rename decides.
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new IOException("cannot move " + temp + " to " + file);
            }
        } finally {
            // The temporary file remains only after a failure, and is removed here.
            if (temp.exists() && !temp.delete()) {
                LogHelper.getInstance().debug(TAG, "cannot delete " + temp);
            }
            if (kind == Kind.CARDS) {
                ManagerPreferencesHelper.getInstance().setTempCardsFilename("");
            } else if (kind == Kind.PRICES) {
                ManagerPreferencesHelper.getInstance().setTempPriceFilename("");
            }
        }
    }

    private void progress(Kind kind, int percent, long done, String total) {
        if (kind == Kind.PRICES) {
            listener.PriceDownloadProgress(percent, done, total);
        } else if (kind == Kind.CARDS) {
            listener.CardsDownloadProgress(percent, done, total);
        } else {
            listener.ScannerDownloadProgress(percent, done, total);
        }
    }

    private static String key(Kind kind) {
        // These strings are the manifest keys, and the fallback file names.
        return kind == Kind.PRICES ? "prices" : kind == Kind.CARDS ? "cards" : "scanner";
    }

    /** The local name: the stored one for an update of the cards file, else the manifest's. */
    private static String localName(Kind kind, JSONObject entry) {
        String stored = kind == Kind.CARDS ? ManagerPreferencesHelper.getInstance().getCardsFilename()
                : ManagerPreferencesHelper.getInstance().getPriceFilename();
        // Example: with no stored cards name and no fileName in the manifest entry, the file is
        // named "cards".
        return isEmpty(stored) ? entry.optString("fileName", key(kind)) : stored;
    }

    private static String sizeMb(JSONObject manifest, String key) {
        JSONObject entry = manifest.optJSONObject(key);
        // A missing entry gives "" instead of a size.
        return entry == null ? "" : entry.optString("sizeMb") + " MB";
    }

    private static String storedEtag(Kind kind) {
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        return kind == Kind.PRICES ? prefs.getPricesFileEtag() : kind == Kind.CARDS ? prefs.getCardsDatabaseFileEtag() : prefs.getCytevoFileEtag();
    }

    private static void storeEtag(Kind kind, String etag) {
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        if (kind == Kind.PRICES) {
            prefs.setPricesFileEtag(etag);
        } else if (kind == Kind.CARDS) {
            prefs.setCardsDatabaseFileEtag(etag);
        } else {
            prefs.setCytevoFileEtag(etag);
        }
    }

    /** "" when the file is up to date, else the date of the newer file. */
    private static void setLatestCheck(Kind kind, String value) {
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        if (kind == Kind.PRICES) {
            prefs.setPriceLatestCheck(value);
        } else if (kind == Kind.CARDS) {
            prefs.setCardsLatestCheck(value);
        } else {
            prefs.setScannerLatestCheck(value);
        }
    }

    /**
     * Plain labels compared only inside this class.
     */
    private static final int NO_NETWORK = 0, MOBILE = 1, UNMETERED = 2;

    /** Wi-Fi and Ethernet download freely; cellular needs the user's consent. */
    private int networkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or null capabilities count as no network.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return NO_NETWORK;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return UNMETERED;
        }
        // Any other transport counts as no network, so the check waits for a retry.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? MOBILE : NO_NETWORK;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
