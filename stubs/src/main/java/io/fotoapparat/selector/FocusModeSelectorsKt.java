// Stand-in for Fotoapparat (not served here): focus mode selectors.
package io.fotoapparat.selector;

import android.hardware.Camera;

import java.util.function.Function;

/**
 * Selectors of one focus mode each.
 */
public final class FocusModeSelectorsKt {

    public static Function<Iterable<String>, String> continuousFocusPicture() {
        return SelectorsKt.single(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    public static Function<Iterable<String>, String> autoFocus() {
        return SelectorsKt.single(Camera.Parameters.FOCUS_MODE_AUTO);
    }

    public static Function<Iterable<String>, String> fixed() {
        return SelectorsKt.single(Camera.Parameters.FOCUS_MODE_FIXED);
    }

    private FocusModeSelectorsKt() {
    }
}
