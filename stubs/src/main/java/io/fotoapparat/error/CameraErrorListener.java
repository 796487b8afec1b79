// Stand-in for Fotoapparat (not served here): hears of camera failures.
package io.fotoapparat.error;

import io.fotoapparat.exception.CameraException;

/**
 * Called on the main thread when the camera fails.
 */
public interface CameraErrorListener {
    void onError(CameraException e);
}
