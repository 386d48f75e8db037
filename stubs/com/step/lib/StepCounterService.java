// Stand-in for the step-counter library's service (com.step.lib): counts today's steps from the
// step-counter sensor and answers through SportStepInterface.
package com.step.lib;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import app.step.remote.SportStepInterface;

import java.util.Calendar;
import java.util.Locale;

public class StepCounterService extends Service implements SensorEventListener {
    private static final float STRIDE_KM = 0.0007f;
    private static final float WEIGHT_KG = 60f;

    private SensorManager sensorManager;
    /** Day of the first reading, as year * 1000 + day of year. */
    private int day = -1;
    private float firstReading;
    private volatile int steps;

    private final SportStepInterface.SportStepStub binder = new SportStepInterface.SportStepStub() {
        @Override
        public int getStepCount() {
            return steps;
        }

        @Override
        public String getDistance() {
            return String.format(Locale.ROOT, "%.2f", distanceKm());
        }

        @Override
        public String getDeviceName() {
            return Build.MODEL;
        }

        @Override
        public String getCalories() {
            // Walking burns about 1.036 kcal per kg of body weight and km.
            return String.format(Locale.ROOT, "%.2f", WEIGHT_KG * distanceKm() * 1.036f);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The sensor counts steps since boot; today's steps are the reading less the day's first.
        Calendar now = Calendar.getInstance();
        int today = now.get(Calendar.YEAR) * 1000 + now.get(Calendar.DAY_OF_YEAR);
        if (today != day) {
            day = today;
            firstReading = event.values[0];
        }
        steps = (int) (event.values[0] - firstReading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private float distanceKm() {
        return steps * STRIDE_KM;
    }
}
