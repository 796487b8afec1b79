// Stand-in for Fotoapparat (not served here): a camera failure.
package io.fotoapparat.exception;

/**
 * A camera failure, reported to the CameraErrorListener.
 */
public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }
}
