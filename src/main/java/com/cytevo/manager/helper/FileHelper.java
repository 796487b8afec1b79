package com.cytevo.manager.helper;

import java.io.File;

/**
 * File operations on the downloaded card, price and scanner files.
 */
public final class FileHelper {

    private FileHelper() {
    }

    /**
     * Deletes the file at the path: true when it is gone afterwards, also when it never existed.
     */
    public static boolean deleteCardsFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
