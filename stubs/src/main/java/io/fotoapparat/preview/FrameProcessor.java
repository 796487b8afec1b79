// Stand-in for Fotoapparat (not served here): receives the preview frames.
package io.fotoapparat.preview;

/**
 * Called with each preview frame, on the camera's thread.
 */
public interface FrameProcessor {
    void process(Frame frame);
}
