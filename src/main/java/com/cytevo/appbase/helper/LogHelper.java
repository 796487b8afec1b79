/*
 * One replaceable instance forwards debug, info and error messages to the platform log;
 * setInstance installs a subclass that every later getInstance caller uses.
 */
package com.cytevo.appbase.helper;

import android.util.Log;

/**
 * Logging over android.util.Log; one shared instance, which the app may replace by a subclass.
 */
public class LogHelper {

    private static LogHelper instance;

    public static synchronized LogHelper getInstance() {
        if (instance == null) {
            instance = new LogHelper();
        }
        return instance;
    }

    public static synchronized void setInstance(LogHelper logHelper) {
        instance = logHelper;
    }

    public void debug(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void error(String tag, String message, Exception exception) {
        Log.e(tag, String.valueOf(message), exception);
    }
}
