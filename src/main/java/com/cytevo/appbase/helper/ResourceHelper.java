/*
 * Thin wrappers over ContextCompat that resolve a colour state list or drawable against the given
 * context's theme, behaving the same across API levels.
 */
package com.cytevo.appbase.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Reads themed resources: colour state lists and drawables.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static ColorStateList getColorSelector(Context context, int colorRes) {
        return ContextCompat.getColorStateList(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
