// Stand-in for easyrs (not served here): NV21 to Bitmap conversion, done in plain Java.
package io.github.silvaren.easyrs.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.renderscript.RenderScript;

/**
 * Converts NV21 camera frames to ARGB bitmaps.
 */
public final class Nv21Image {

    /**
     * The frame as an ARGB_8888 bitmap: the full-size luma plane, then V and U interleaved for each
     * 2x2 block, converted with the BT.601 equations. The RenderScript context is not needed.
     */
    public static Bitmap nv21ToBitmap(RenderScript rs, byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int uv = width * height + (y / 2) * width + (x & ~1);
                int c = 298 * ((nv21[y * width + x] & 0xff) - 16);
                int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                argb[y * width + x] = Color.rgb(clamp((c + 409 * v + 128) >> 8),
                        clamp((c - 100 * u - 208 * v + 128) >> 8), clamp((c + 516 * u + 128) >> 8));
            }
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private Nv21Image() {
    }
}
