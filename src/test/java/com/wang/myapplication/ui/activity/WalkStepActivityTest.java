package com.wang.myapplication.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.niceapp.step.walking.tracker.R;
import com.step.lib.StepCounterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class WalkStepActivityTest {

    @Test
    public void stepsTextFollowsSensor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        Intent intent = new Intent(app, StepCounterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class),
                Robolectric.buildService(StepCounterService.class, intent).create().get().onBind(intent));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5000}).build());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5042}).build());

        TextView steps = Robolectric.setupActivity(WalkStepActivity.class).findViewById(R.id.steps_text);
        awaitText(steps, "42");
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{5100}).build());
        awaitText(steps, "100");
    }

    static void awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 30 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }
}
