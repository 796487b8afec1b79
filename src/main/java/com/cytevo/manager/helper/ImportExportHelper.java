/*
 * Downloads a file from a URL into an export folder under the app's storage and returns its
 * absolute path, or null if any step throws. The lazy singleton holds no state. downloadExportFile
 * gets the folder from getExportFilePath, builds the file name from the title and the URL,
 * replaces any file of that name and copies the response body into it.
 */
package com.cytevo.manager.helper;

import android.content.Context;
import android.os.Environment;

import com.cytevo.appbase.helper.StringHelper;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class ImportExportHelper {

    private static ImportExportHelper INSTANCE;

    public static ImportExportHelper getInstance() {
        if (INSTANCE == null) INSTANCE = new ImportExportHelper();
        return INSTANCE;
    }

    public String downloadExportFile(Context context, String url, String title) {
        File file = null;
        try {
            // A null title throws here, and the catch turns that into a null return.
            String downloadName = title.toLowerCase(Locale.ROOT);
            URL exportUrl = new URL(url);
            URLConnection connection = exportUrl.openConnection();
            // Wraps the connection so Firebase Performance records the request.
            connection = (URLConnection) FirebasePerfUrlConnection.instrument(connection);
            connection.connect();
            File exportFilePath = getExportFilePath(context);
            if (!exportFilePath.exists()) {
                exportFilePath.mkdir();
            }
            String exportFileName;
            if (StringHelper.isNullOrEmpty(downloadName)) {
                // With no title the name is everything from the last '/' of the raw URL, slash
                // included, e.g. a URL ending "/a/list.csv" gives "/list.csv".
                exportFileName = url.substring(url.lastIndexOf('/'));
            } else {
                // E.g. title "My Deck" and a url ending in "list.csv" give "/my_deck.csv". A url
                // whose last path segment has no '.' gives a name with no extension.
                String urlPath = exportUrl.getPath();
                String lastSegment = urlPath.substring(urlPath.lastIndexOf('/') + 1);
                int dotIndex = lastSegment.lastIndexOf('.');
                exportFileName = "/" + downloadName.replace(" ", "_") + (dotIndex >= 0 ? lastSegment.substring(dotIndex) : "");
            }

            file = new File(exportFilePath, exportFileName);
            // An existing file with the same name is deleted first, so each download replaces the
            // earlier export.
            if (file.exists()) file.delete();
            file.createNewFile();

            InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(exportUrl));
            try {
                OutputStream output = new FileOutputStream(file);
                try {
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
        } catch (Exception e) {
            // Any failure, whether a malformed URL, network or I/O, is reported as non-fatal and
            // becomes a null return instead of propagating.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            file = null;
        }
        return file != null ? file.getAbsolutePath() : null;
    }

    /**
     * Takes the parent of the app's files directory, external when storage is mounted and internal
     * otherwise, and returns its "export" subfolder, creating it if absent; e.g. "<app>/files"
     * yields "<app>/export".
     */
    private File getExportFilePath(Context context) {
        File root;
        String extStorageState = Environment.getExternalStorageState();
        if (extStorageState.equals(Environment.MEDIA_MOUNTED)) {
            root = context.getExternalFilesDir(null);
        } else {
            root = context.getFilesDir();
        }
        // getExternalFilesDir can return null even when storage is mounted, so the internal files
        // directory is the fallback.
        if (root == null) root = context.getFilesDir().getAbsoluteFile();
        File applicationDirectory = root.getParentFile();

        String outputPath = applicationDirectory.getAbsolutePath() + "/export";
        File dir = new File(outputPath);
        if (!dir.exists()) dir.mkdirs();
        return new File(outputPath);
    }

}
