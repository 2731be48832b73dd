/*
 * Turns accelerometer readings into shake callbacks. Each reading becomes a g-force, and the
 * listener fires when it passes the threshold and the gap since the last shake has elapsed.
 */
package com.alnomex.shakebuglibrary;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports a shake: a g-force above SHAKE_THRESHOLD, at most once per
 * SHAKE_GAP_MS.
 */
public class RendaRenShakeEventListener implements SensorEventListener {

    static final float SHAKE_THRESHOLD = 2.7f;
    static final long SHAKE_GAP_MS = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private OnShakeListener listener;
    private long lastShake;

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings with fewer than three axes are ignored, as are all readings while no listener
        // is set.
        if (listener == null || event.values.length < 3) {
            return;
        }
        // Dividing by gravity makes a device at rest read about 1 g.
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        long now = System.currentTimeMillis();
        // Example: values 0, 0 and 30 give about 3.06 g, which is above 2.7, so it fires if the
        // last shake was more than 1000 ms ago; lastShake starts at 0, so the first strong reading
        // always fires.
        if (gForce > SHAKE_THRESHOLD && now - lastShake > SHAKE_GAP_MS) {
            lastShake = now;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
