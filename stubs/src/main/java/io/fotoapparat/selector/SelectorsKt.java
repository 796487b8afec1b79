// Stand-in for Fotoapparat (not served here): selectors that combine selectors.
package io.fotoapparat.selector;

import java.util.function.Function;

/**
 * A selector picks one of the values a camera offers, or null when none suits.
 */
public final class SelectorsKt {

    /** The choice of the first selector that makes one. */
    @SafeVarargs
    public static <T> Function<Iterable<T>, T> firstAvailable(Function<Iterable<T>, T>... selectors) {
        return available -> {
            for (Function<Iterable<T>, T> selector : selectors) {
                T choice = selector.apply(available);
                if (choice != null) return choice;
            }
            return null;
        };
    }

    /** Picks value when the camera offers it. */
    static <T> Function<Iterable<T>, T> single(T value) {
        return available -> {
            for (T candidate : available) {
                if (candidate.equals(value)) return candidate;
            }
            return null;
        };
    }

    private SelectorsKt() {
    }
}
