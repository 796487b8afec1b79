package com.cytevo.manager;

import java.text.DecimalFormat;

/**
 * Formats a byte count for display, e.g. 1536 as "1.5 KB".
 */
public final class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private FileSizeFormatter() {
    }

    public static String readableFileSize(Long size) {
        if (size == null || size <= 0) {
            return "0 B";
        }
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), UNITS.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + UNITS[group];
    }
}
