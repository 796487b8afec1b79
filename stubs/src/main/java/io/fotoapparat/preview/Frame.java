// Stand-in for Fotoapparat (not served here): one preview frame.
package io.fotoapparat.preview;

import io.fotoapparat.parameter.Resolution;

/**
 * A preview frame: its size and its NV21 bytes.
 */
public final class Frame {

    private final Resolution size;
    private final byte[] image;

    public Frame(Resolution size, byte[] image) {
        this.size = size;
        this.image = image;
    }

    public Resolution component1() {
        return size;
    }

    public byte[] component2() {
        return image;
    }
}
