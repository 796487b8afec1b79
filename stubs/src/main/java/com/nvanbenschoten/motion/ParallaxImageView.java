// Stand-in for ParallaxImageView (not served here): an image view whose picture shifts as the
// device tilts.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that, while registered, scrolls its picture by up to 16dp against the tilt the
 * rotation vector sensor reports.
 */
public class ParallaxImageView extends ImageView implements SensorEventListener {

    private final float[] rotation = new float[9];
    private final float[] orientation = new float[3];

    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerSensorManager() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterSensorManager() {
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager != null) manager.unregisterListener(this);
        scrollTo(0, 0);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, orientation);
        float shift = 16 * getResources().getDisplayMetrics().density / (float) (Math.PI / 2);
        scrollTo(Math.round(-orientation[2] * shift), Math.round(-orientation[1] * shift));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
