// Stand-in for Fotoapparat (not served here): lens position selectors.
package io.fotoapparat.selector;

import android.hardware.Camera;

import java.util.function.Function;

/**
 * Selects the camera on the back of the device.
 */
public final class LensPositionSelectorsKt {

    public static Function<Iterable<Integer>, Integer> back() {
        return SelectorsKt.single(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private LensPositionSelectorsKt() {
    }
}
