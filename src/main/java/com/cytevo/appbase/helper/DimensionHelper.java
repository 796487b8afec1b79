package com.cytevo.appbase.helper;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the device's screen.
 */
public final class DimensionHelper {

    private DimensionHelper() {
    }

    /**
     * @param roundUp whether a fraction of a pixel counts as a whole one; otherwise rounded to nearest
     */
    public static int dpToPx(Context context, int dp, boolean roundUp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return roundUp ? (int) Math.ceil(px) : Math.round(px);
    }
}
