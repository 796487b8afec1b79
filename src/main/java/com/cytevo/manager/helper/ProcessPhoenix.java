package com.cytevo.manager.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app: starts the given activity as the root of a new task, closing the current one.
 */
public final class ProcessPhoenix {

    private ProcessPhoenix() {
    }

    public static void triggerRebirth(Context context, Intent nextIntent) {
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(nextIntent);
    }
}
