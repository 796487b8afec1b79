package com.cytevo.manager.helper;

import com.cytevo.manager.CytevoUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Holds the card vectors of the scanner file (matrix A: one unit vector of K values per layout id)
 * and the vector of the current frame (B), and finds the card whose vector is closest to B.
 */
public class MatrixAndAllocHelper {

    /** Lowest cosine score that still counts as a match. */
    private static final double MIN_SCORE = 0.8;

    private static MatrixAndAllocHelper instance;

    private int a_k;
    private int[] layoutIds;
    private float[][] matA;
    private float[] matB;

    public static synchronized MatrixAndAllocHelper getInstance() {
        if (instance == null) {
            instance = new MatrixAndAllocHelper();
        }
        return instance;
    }

    /** Number of values per vector (0 before the scanner file is loaded). */
    public int getA_k() {
        return a_k;
    }

    /**
     * Reads the scanner file set in CytevoUtils (int count, int K, then per card an int layout id
     * and K floats) unless it is loaded already; reload reads it again.
     */
    public synchronized void populate(boolean reload) {
        if (matA != null && !reload) {
            return;
        }
        String path = CytevoUtils.getScannerFile();
        if (path == null) {
            throw new IllegalStateException("No scanner file");
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            int count = in.readInt(), k = in.readInt();
            int[] ids = new int[count];
            float[][] vectors = new float[count][k];
            for (int i = 0; i < count; i++) {
                ids[i] = in.readInt();
                for (int j = 0; j < k; j++) {
                    vectors[i][j] = in.readFloat();
                }
            }
            layoutIds = ids;
            matA = vectors;
            a_k = k;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void setMatB(float[] matB) {
        this.matB = matB;
    }

    /**
     * Returns the layout id of the card with the highest cosine score against the frame vector, or 0
     * when none scores MIN_SCORE, or when the runner-up is not clearly worse: the best card's
     * distance (1 - score) times threshold must not exceed the runner-up's.
     */
    public synchronized int createScriptImage(double threshold) {
        if (matA == null || matB == null || matB.length != a_k) {
            return 0;
        }
        double best = -2, second = -2;
        int bestId = 0;
        for (int i = 0; i < matA.length; i++) {
            double score = 0;
            for (int j = 0; j < a_k; j++) {
                score += matA[i][j] * matB[j];
            }
            if (score > best) {
                second = best;
                best = score;
                bestId = layoutIds[i];
            } else if (score > second) {
                second = score;
            }
        }
        if (best < MIN_SCORE || (1 - best) * threshold > 1 - second) {
            return 0;
        }
        return bestId;
    }

    /** Drops the frame vector; the card vectors stay for the next scan screen. */
    public synchronized void clearMemory() {
        matB = null;
    }
}
