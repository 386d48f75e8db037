package com.wang.myapplication.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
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

@RunWith(RobolectricTestRunner.class)
public class WalkStepActivityTest {

    @Test
    public void stepsTextFollowsSensor() {
        Sensor counter = bindStepService();
        report(counter, 5000);
        report(counter, 5042);

        TextView steps = Robolectric.setupActivity(WalkStepActivity.class).findViewById(R.id.steps_text);
        awaitText(steps, "42");
        report(counter, 5100);
        awaitText(steps, "100");
    }

    /** Binds the real step service to a step-counter sensor of Robolectric's sensor manager. */
    static Sensor bindStepService() {
        Application app = RuntimeEnvironment.getApplication();
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        Intent intent = new Intent(app, StepCounterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class),
                Robolectric.buildService(StepCounterService.class, intent).create().get().onBind(intent));
        return counter;
    }

    static void report(Sensor counter, float reading) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{reading}).build());
    }

    static void awaitText(TextView view, String text) {
        UiTestSupport.idleUntil(() -> text.contentEquals(view.getText()));
    }
}
