// Stand-in for Fotoapparat (not served here): what the camera can do.
package io.fotoapparat.capability;

import java.util.List;
import java.util.Set;

import io.fotoapparat.parameter.Resolution;

/**
 * The settings the camera offers; the selectors choose among them.
 */
public final class Capabilities {

    private final Set<Resolution> previewResolutions;
    private final List<String> focusModes;
    private final List<Integer> lensPositions;
    private final List<int[]> previewFpsRanges;
    private final List<Integer> exposureCompensations;

    public Capabilities(Set<Resolution> previewResolutions, List<String> focusModes, List<Integer> lensPositions,
                        List<int[]> previewFpsRanges, List<Integer> exposureCompensations) {
        this.previewResolutions = previewResolutions;
        this.focusModes = focusModes;
        this.lensPositions = lensPositions;
        this.previewFpsRanges = previewFpsRanges;
        this.exposureCompensations = exposureCompensations;
    }

    public Set<Resolution> getPreviewResolutions() {
        return previewResolutions;
    }

    /** Focus modes, as android.hardware.Camera.Parameters FOCUS_MODE_ values. */
    public List<String> getFocusModes() {
        return focusModes;
    }

    /** Lens positions, as android.hardware.Camera.CameraInfo CAMERA_FACING_ values. */
    public List<Integer> getLensPositions() {
        return lensPositions;
    }

    /** Preview frame rate ranges {min, max}, in frames per 1000 seconds. */
    public List<int[]> getPreviewFpsRanges() {
        return previewFpsRanges;
    }

    /** Exposure compensation steps. */
    public List<Integer> getExposureCompensations() {
        return exposureCompensations;
    }
}
