// Stand-in for Fotoapparat (not served here): how the preview fills the camera view.
package io.fotoapparat.parameter;

/**
 * CenterCrop fills the view and cuts what overflows; CenterInside shows all of the picture.
 */
public enum ScaleType {
    CenterCrop, CenterInside
}
