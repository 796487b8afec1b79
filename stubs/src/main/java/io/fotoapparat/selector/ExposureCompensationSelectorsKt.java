// Stand-in for Fotoapparat (not served here): exposure compensation selectors.
package io.fotoapparat.selector;

import java.util.function.Function;

/**
 * Selects no exposure compensation (0 steps).
 */
public final class ExposureCompensationSelectorsKt {

    public static Function<Iterable<Integer>, Integer> defaultExposure() {
        return SelectorsKt.single(0);
    }

    private ExposureCompensationSelectorsKt() {
    }
}
