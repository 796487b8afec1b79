package com.cytevo.manager.ui.controller;

import java.util.Collection;

import io.fotoapparat.parameter.Resolution;

/**
 * Picks the preview size for the scanner when the stored one is refused: the largest offered size
 * of at most 1280 pixels wide (enough detail, light frames), else the smallest one.
 */
public final class OptimalPreviewResolution {

    private static final int MAX_WIDTH = 1280;

    private OptimalPreviewResolution() {
    }

    public static Resolution getOptimalResolution(Collection<Resolution> resolutions) {
        Resolution best = null, smallest = null;
        for (Resolution r : resolutions) {
            if (r.width <= MAX_WIDTH && (best == null || r.width * r.height > best.width * best.height)) {
                best = r;
            }
            if (smallest == null || r.width * r.height < smallest.width * smallest.height) {
                smallest = r;
            }
        }
        return best != null ? best : smallest;
    }
}
