// Stand-in for OpenCV's Android Utils (not in the served OpenCV jar): Bitmap to Mat copy over the
// OpenCV core classes.
package org.opencv.android;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/**
 * Copies between Android bitmaps and OpenCV matrices.
 */
public final class Utils {

    /** Fills mat with the bitmap's pixels: rows x cols, 4 channels of 8 bits, in R, G, B, A order. */
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < argb.length; i++) {
            rgba[4 * i] = (byte) Color.red(argb[i]);
            rgba[4 * i + 1] = (byte) Color.green(argb[i]);
            rgba[4 * i + 2] = (byte) Color.blue(argb[i]);
            rgba[4 * i + 3] = (byte) Color.alpha(argb[i]);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    private Utils() {
    }
}
