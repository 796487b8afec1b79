// Stand-in for Fotoapparat (not served here): a picture size.
package io.fotoapparat.parameter;

/**
 * A size in pixels.
 */
public final class Resolution {

    public final int width;
    public final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Resolution(width=" + width + ", height=" + height + ")";
    }
}
