package com.cytevo.manager;

import nu.pattern.OpenCV;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

import java.util.Arrays;

/**
 * Card recognition on camera frames: turns a frame into the colour vector of the scanner file (the
 * mean RGB of each cell of an 8x8 grid, centred and scaled to unit length) and keeps the path of
 * that file. Loading this class loads the OpenCV natives.
 */
public final class CytevoUtils {

    /** Cells per side of the grid; the vector holds 3 values per cell. */
    public static final int GRID = 8;
    public static final int K = GRID * GRID * 3;

    private static String scannerFile;

    static {
        OpenCV.loadLocally();
    }

    private CytevoUtils() {
    }

    /** Sets the downloaded scanner file that the recognition matches against. */
    public static void nativeExpansionFileManager(String path) {
        scannerFile = path;
    }

    public static String getScannerFile() {
        return scannerFile;
    }

    /**
     * Fills result with the vector of the whole frame (the card is expected to fill the preview).
     * matAddr is the native address of an RGBA Mat; flags is not used. Returns 1 when the frame has
     * content to match, 0 when it is empty or of one colour.
     */
    public static int rectangleDetectionToRs(long matAddr, int flags, float[] result) {
        return frameVector(matAddr, result);
    }

    /** As rectangleDetectionToRs, for frames where the card is held in the guide by hand. */
    public static int manualDetectionToRs(long matAddr, int flags, float[] result) {
        return frameVector(matAddr, result);
    }

    private static int frameVector(long matAddr, float[] result) {
        // The caller's Mat may be collected once it handed over its address; a header of our own
        // over the same pixels, taken first, keeps them alive until it is released.
        Mat borrowed = new BorrowedMat(matAddr);
        Mat mat = borrowed.submat(0, borrowed.rows(), 0, borrowed.cols());
        try {
            return frameVector(mat, result);
        } finally {
            mat.release();
        }
    }

    private static int frameVector(Mat mat, float[] result) {
        if (result.length != K) {
            throw new IllegalArgumentException("vector of " + result.length + " values, expected " + K);
        }
        int w = mat.cols(), h = mat.rows(), channels = CvType.channels(mat.type());
        if (w == 0 || h == 0 || channels < 3) {
            return 0;
        }
        byte[] pixels = new byte[w * h * channels];
        mat.get(0, 0, pixels);
        Arrays.fill(result, 0f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = (y * w + x) * channels, cell = ((y * GRID / h) * GRID + x * GRID / w) * 3;
                result[cell] += (pixels[p] & 255) / 255f;
                result[cell + 1] += (pixels[p + 1] & 255) / 255f;
                result[cell + 2] += (pixels[p + 2] & 255) / 255f;
            }
        }
        double mean = 0, norm = 0;
        for (float f : result) {
            mean += f / K;
        }
        for (float f : result) {
            norm += (f - mean) * (f - mean);
        }
        if (norm < 1e-9) {
            return 0;
        }
        for (int i = 0; i < K; i++) {
            result[i] = (float) ((result[i] - mean) / Math.sqrt(norm));
        }
        return 1;
    }

    /** A view of a Mat owned by the caller: it must not free the native object. */
    private static final class BorrowedMat extends Mat {
        BorrowedMat(long addr) {
            super(addr);
        }

        @Override
        protected void finalize() {
        }
    }
}
