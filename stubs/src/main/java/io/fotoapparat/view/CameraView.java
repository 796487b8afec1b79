// Stand-in for Fotoapparat (not served here): the view that shows the camera preview.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import io.fotoapparat.parameter.ScaleType;

/**
 * A plain view that draws the preview picture the camera gives it, centred and scaled by the scale
 * type.
 */
public class CameraView extends View {

    private Bitmap preview;
    private ScaleType scaleType = ScaleType.CenterCrop;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreview(Bitmap preview, ScaleType scaleType) {
        this.preview = preview;
        this.scaleType = scaleType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (preview == null) return;
        float sx = (float) getWidth() / preview.getWidth(), sy = (float) getHeight() / preview.getHeight();
        float scale = scaleType == ScaleType.CenterCrop ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - preview.getWidth() * scale) / 2, (getHeight() - preview.getHeight() * scale) / 2);
        canvas.drawBitmap(preview, matrix, null);
    }
}
