package com.cytevo.appbase.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    /**
     * Grows the view by a fifth and back, over the given milliseconds.
     */
    public static void pulse(View view, int duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.2f, 1f));
        set.setDuration(duration);
        set.start();
    }
}
