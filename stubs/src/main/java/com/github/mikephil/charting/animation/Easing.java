// Stand-in for MPAndroidChart (not served here): easing curves for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Easing curves.
 */
public final class Easing {

    /** Quadratic ease in, then ease out. */
    public static final TimeInterpolator EaseInOutQuad = t -> t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);

    private Easing() {
    }
}
