// Stand-in for Fotoapparat (not served here). The camera is a device: this one films a still
// picture, the image file (PNG or JPEG) that the system property "camera.frames" names. Without one
// it reports that there is no camera. When the file or the property changes, it films the new picture.
// Without the camera permission it films nothing and reports that the camera cannot be opened.
package io.fotoapparat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.Function;

import io.fotoapparat.capability.Capabilities;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.CameraException;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.result.PendingResult;
import io.fotoapparat.view.CameraView;

/**
 * A camera session. start() applies the selectors to the camera's capabilities, shows the picture,
 * scaled to the chosen preview size, in the CameraView and hands it as an NV21 frame to the frame
 * processor at the chosen frame rate until stop(). Failures go to the error callback.
 */
public final class Fotoapparat {

    /** The system property naming the image file the camera films. */
    public static final String FRAMES_PROPERTY = "camera.frames";

    private final Builder settings;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Thread running;

    private Fotoapparat(Builder settings) {
        this.settings = settings;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public PendingResult<Capabilities> getCapabilities() {
        return new PendingResult<>(() -> capabilities(picture()));
    }

    public void start() {
        Thread thread = new Thread(this::film, "Fotoapparat");
        thread.setDaemon(true);
        running = thread;
        thread.start();
    }

    public void stop() {
        Thread thread = running;
        running = null;
        if (thread != null) thread.interrupt();
    }

    private void film() {
        try {
            if (settings.context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                throw new CameraException("Failed to open camera: the camera permission is not granted");
            }
            Bitmap picture = picture();
            Capabilities capabilities = capabilities(picture);
            Resolution size = select(settings.previewResolution, capabilities.getPreviewResolutions(), "Resolution");
            select(settings.lensPosition, capabilities.getLensPositions(), "Lens position");
            select(settings.focusMode, capabilities.getFocusModes(), "Focus mode");
            select(settings.exposureCompensation, capabilities.getExposureCompensations(), "Exposure compensation");
            int[] fps = select(settings.previewFpsRange, capabilities.getPreviewFpsRanges(), "Preview fps range");
            String seen = seen();
            Frame frame = show(picture, size);
            while (running == Thread.currentThread()) {
                if (!seen.equals(seen())) {
                    seen = seen();
                    frame = show(picture(), size);
                }
                if (settings.frameProcessor != null) settings.frameProcessor.process(frame);
                Thread.sleep(1_000_000L / fps[1]);
            }
        } catch (CameraException e) {
            if (settings.errorListener != null) main.post(() -> settings.errorListener.onError(e));
        } catch (InterruptedException e) {
            // stopped
        }
    }

    /** What is in front of the camera: the file named and the time it last changed. */
    private static String seen() {
        String path = System.getProperty(FRAMES_PROPERTY);
        return path + "@" + (path == null ? 0 : new File(path).lastModified());
    }

    /** Shows the picture, scaled to the preview size, and returns it as a frame. */
    private Frame show(Bitmap picture, Resolution size) {
        Bitmap preview = Bitmap.createScaledBitmap(picture, size.width & ~1, size.height & ~1, true);
        if (settings.view != null) main.post(() -> settings.view.setPreview(preview, settings.scaleType));
        return new Frame(new Resolution(preview.getWidth(), preview.getHeight()), toNv21(preview));
    }

    private static <T> T select(Function<Iterable<T>, T> selector, Iterable<T> available, String what) {
        T choice = selector == null ? available.iterator().next() : selector.apply(available);
        if (choice == null) throw new CameraException(what + ": none of " + available + " was selected");
        return choice;
    }

    private static Bitmap picture() {
        String path = System.getProperty(FRAMES_PROPERTY);
        Bitmap picture = null;
        try {
            byte[] bytes = path == null ? new byte[0] : Files.readAllBytes(Paths.get(path));
            picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            // reported below
        }
        if (picture == null) throw new CameraException("No camera: the system property " + FRAMES_PROPERTY + " names no readable image (" + path + ")");
        return picture;
    }

    /**
     * The stand-in camera: the back lens, fixed focus, no exposure steps, 5 to 10 frames a second,
     * and previews of the picture's size (it scales the picture to any other size asked for).
     */
    private static Capabilities capabilities(Bitmap picture) {
        return new Capabilities(Collections.singleton(new Resolution(picture.getWidth(), picture.getHeight())),
                Collections.singletonList(Camera.Parameters.FOCUS_MODE_FIXED),
                Collections.singletonList(Camera.CameraInfo.CAMERA_FACING_BACK),
                Collections.singletonList(new int[]{5000, 10000}),
                Collections.singletonList(0));
    }

    /** NV21: the full-size luma plane, then V and U interleaved for each 2x2 block (BT.601). */
    private static byte[] toNv21(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] nv21 = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x], r = Color.red(c), g = Color.green(c), b = Color.blue(c);
                nv21[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int uv = w * h + (y / 2) * w + x;
                    nv21[uv] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }

    /** The settings of a camera session. */
    public static final class Builder {
        private final Context context;
        private CameraView view;
        private ScaleType scaleType = ScaleType.CenterCrop;
        private Function<Iterable<Resolution>, Resolution> previewResolution;
        private Function<Iterable<Integer>, Integer> exposureCompensation;
        private Function<Iterable<int[]>, int[]> previewFpsRange;
        private Function<Iterable<Integer>, Integer> lensPosition;
        private Function<Iterable<String>, String> focusMode;
        private FrameProcessor frameProcessor;
        private CameraErrorListener errorListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder into(CameraView view) {
            this.view = view;
            return this;
        }

        public Builder previewScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Builder previewResolution(Function<Iterable<Resolution>, Resolution> selector) {
            previewResolution = selector;
            return this;
        }

        public Builder exposureCompensation(Function<Iterable<Integer>, Integer> selector) {
            exposureCompensation = selector;
            return this;
        }

        public Builder previewFpsRange(Function<Iterable<int[]>, int[]> selector) {
            previewFpsRange = selector;
            return this;
        }

        public Builder lensPosition(Function<Iterable<Integer>, Integer> selector) {
            lensPosition = selector;
            return this;
        }

        public Builder focusMode(Function<Iterable<String>, String> selector) {
            focusMode = selector;
            return this;
        }

        public Builder frameProcessor(FrameProcessor processor) {
            frameProcessor = processor;
            return this;
        }

        public Builder cameraErrorCallback(CameraErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Fotoapparat build() {
            return new Fotoapparat(this);
        }
    }
}
