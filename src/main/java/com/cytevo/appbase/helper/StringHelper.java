package com.cytevo.appbase.helper;

import java.util.Locale;

/**
 * String checks and the short number and label forms the screens display.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    /**
     * Two decimals below a thousand, then one decimal with K or M: 12.5 gives "12.50", 1530 gives "1.5K".
     */
    public static String simplifyNumber(double value) {
        double abs = Math.abs(value);
        if (abs >= 1_000_000) {
            return String.format(Locale.US, "%.1fM", value / 1_000_000);
        }
        if (abs >= 1_000) {
            return String.format(Locale.US, "%.1fK", value / 1_000);
        }
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * The initials of the words of a label, upper-cased: "Reverse Holofoil" gives "RH".
     */
    public static String convertToShortString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : value.trim().split("[\\s_-]+")) {
            if (!word.isEmpty()) {
                builder.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return builder.toString();
    }

    /**
     * Each word capitalised and joined: "dark energy" and "DARK_ENERGY" give "DarkEnergy".
     */
    public static String getPascalCaseName(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : value.trim().split("[\\s_-]+")) {
            if (!word.isEmpty()) {
                builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.US));
            }
        }
        return builder.toString();
    }
}
