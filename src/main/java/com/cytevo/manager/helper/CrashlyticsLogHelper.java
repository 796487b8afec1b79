/*
 * Sends LogHelper's debug, info and error calls to FirebaseCrashlyticsHelper.log as "tag -
 * message" lines. Error appends the exception message, or "null exception" when none is given.
 */
package com.cytevo.manager.helper;

import com.cytevo.appbase.helper.LogHelper;

public class CrashlyticsLogHelper extends LogHelper {
    @Override
    public void debug(String tag, String message) {
        FirebaseCrashlyticsHelper.log(tag + " - " + message);
    }

    @Override
    public void info(String tag, String message) {
        FirebaseCrashlyticsHelper.log(tag + " - " + message);
    }

    @Override
    public void error(String tag, String message, Exception exception) {
        FirebaseCrashlyticsHelper.log(tag +  " - " + message +  " - " + (exception != null ? exception.getMessage() : "null exception"));
    }
}
