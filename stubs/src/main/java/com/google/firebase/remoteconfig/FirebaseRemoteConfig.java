// Stand-in for Firebase Remote Config (not served here): the values are the defaults that ship with
// the app, res/xml/remote_config_defaults.xml; there is no server to fetch from. The one setting that
// points the hosts named by the app at the local server (system property cytevo.server, as the app's
// HttpHelper reads it) applies to the URLs among them too.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers configuration values from the app's defaults file, read on first use:
 * {@code <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>}.
 * A key missing there reads as "" or 0.
 */
public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instance.readDefaults(currentApplication());
        }
        return instance;
    }

    /** Completes at once: nothing is fetched, so no new values are activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        if (value == null) return "";
        String server = System.getProperty("cytevo.server");
        Matcher url = Pattern.compile("^https?://[^/:]+\\.example(:\\d+)?").matcher(value);
        return server == null || server.isEmpty() || !url.find() ? value : server.replaceAll("/+$", "") + value.substring(url.end());
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private void readDefaults(Context context) {
        int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
        if (id == 0) return;
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            String key = null, element = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    element = parser.getName();
                    if ("entry".equals(element)) key = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(element)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(element) && key != null) {
                    values.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("value".equals(parser.getName()) && key != null) values.putIfAbsent(key, "");
                    element = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable remote_config_defaults.xml", e);
        }
    }

    /** The running application; Remote Config is asked for without a Context. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
