/*
 * Shares a file, given by its path, through the system chooser. The file is exposed through
 * FileProvider with the authority "<package>.provider", and URI permissions are granted to each
 * activity that resolves the chooser intent. Returns false and starts nothing when the path is
 * null or empty; otherwise it returns true once the chooser is launched.
 */
package com.cytevo.manager.helper;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;

import java.io.File;
import java.util.List;

public class ExportUtils {
    public static final String TAG = "ExportUtils";

    public static boolean export(AppCompatActivity activity, String text) {
        LogHelper.getInstance().debug(TAG, "export start");
        boolean empExport = true;
        // The text argument is a file path, not content to share.
        if (StringHelper.isNotNullOrEmpty(text)) {
            File file = new File(text);

            Uri fileUri = FileProvider
                    .getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);

            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            // The wildcard MIME type lets any share target that accepts streams appear.
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //share file
            Intent chooser = Intent.createChooser(shareIntent, file.getName());

            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> resolvedInfoActivities = packageManager.queryIntentActivities(
                    chooser, PackageManager.MATCH_DEFAULT_ONLY);
            // Explicit grants add write access on top of the read flag already set on the intent.
            for (ResolveInfo resolvedInfo : resolvedInfoActivities) {
                String packageName = resolvedInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }

            activity.startActivity(chooser);

        } else {
            empExport = false;
            LogHelper.getInstance().debug(TAG, "export text is :: " + ((text == null) ? "NULL" : "EMPTY"));
        }

        LogHelper.getInstance().debug(TAG, "export finish");
        return empExport;
    }
}
