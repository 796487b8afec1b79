// Stand-in for Fotoapparat (not served here): preview frame rate selectors.
package io.fotoapparat.selector;

import java.util.function.Function;

/**
 * Selects among frame rate ranges {min, max}.
 */
public final class PreviewFpsRangeSelectorsKt {

    /** The range with the highest maximum among those whose minimum and maximum differ. */
    public static Function<Iterable<int[]>, int[]> highestNonFixedFps() {
        return available -> {
            int[] best = null;
            for (int[] range : available) {
                if (range[0] != range[1] && (best == null || range[1] > best[1])) best = range;
            }
            return best;
        };
    }

    private PreviewFpsRangeSelectorsKt() {
    }
}
