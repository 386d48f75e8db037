/*
 * Checks WalkStepActivity against the step service and holds the helpers the other screen tests
 * share. bindStepService registers a fake step-counter sensor and makes binding to
 * StepCounterService return the real service's binder. report sends a reading to every listener of
 * the shadow sensor manager, and awaitText runs the main looper until a text view shows a value.
 * The second test binds a service whose reads always fail and checks that both walk screens poll
 * slowly and leave no thread running their code once destroyed.
 */
package com.wang.myapplication.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.RemoteException;
import android.widget.TextView;

import app.step.remote.SportStepInterface;

import com.niceapp.step.walking.tracker.R;
import com.step.lib.StepCounterService;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WalkStepActivityTest {

    @Test
    public void stepsTextFollowsSensor() {
        Sensor counter = bindStepService();
        // 5000 is the base, so the screen shows 5042 - 5000 = 42.
        report(counter, 5000);
        report(counter, 5042);

        TextView steps = Robolectric.setupActivity(WalkStepActivity.class).findViewById(R.id.steps_text);
        awaitText(steps, "42");
        // A reading sent after the screen is up is picked up too: 5100 - 5000 = 100.
        report(counter, 5100);
        awaitText(steps, "100");
    }

    @Test
    public void pollingWaitsAfterAFailedReadAndEndsWithTheScreen() throws Exception {
        // A dead service: every read fails.
        AtomicInteger reads = new AtomicInteger();
        Application app = RuntimeEnvironment.getApplication();
        // Binding to StepCounterService now returns a stub whose getStepCount counts each call and
        // then throws. Its other methods return null.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class),
                new SportStepInterface.SportStepStub() {
                    @Override
                    public int getStepCount() throws RemoteException {
                        reads.incrementAndGet();
                        throw new RemoteException();
                    }

                    @Override
                    public String getDistance() {
                        return null;
                    }

                    @Override
                    public String getDeviceName() {
                        return null;
                    }

                    @Override
                    public String getCalories() {
                        return null;
                    }
                });
        // Snapshot of the threads alive before the screens start, so threads created later can be
        // told apart.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<WalkStepActivity> walk = Robolectric.buildActivity(WalkStepActivity.class).setup();
        ActivityController<WalkStepActivityPure> pure = Robolectric.buildActivity(WalkStepActivityPure.class).setup();
        // Real time passes, so any polling thread runs for about 2.5 s.
        Thread.sleep(2500);
        // Each screen reads on connecting, then about once a second, not in a busy loop.
        assertTrue("reads: " + reads.get(), reads.get() < 20);

        // Taking both screens through pause, stop and destroy must end their polling.
        walk.pause().stop().destroy();
        pure.pause().stop().destroy();
        // Waits until no thread started since the snapshot has a frame from a class whose name
        // begins with WalkStepActivity's name. That prefix also matches WalkStepActivityPure and
        // inner classes of either.
        UiTestSupport.idleUntil(() -> Thread.getAllStackTraces().entrySet().stream()
                .filter(e -> !before.contains(e.getKey()))
                .noneMatch(e -> Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().startsWith(WalkStepActivity.class.getName()))));
    }

    /** Binds the real step service to a step-counter sensor of Robolectric's sensor manager. */
    static Sensor bindStepService() {
        Application app = RuntimeEnvironment.getApplication();
        // A step-counter sensor added to the shadow SensorManager, so a lookup for
        // TYPE_STEP_COUNTER finds it.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        Intent intent = new Intent(app, StepCounterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepCounterService.class),
                Robolectric.buildService(StepCounterService.class, intent).create().get().onBind(intent));
        // Returned so the caller can pass it to report.
        return counter;
    }

    /**
     * Wraps the reading as the only value of a sensor event and delivers it to the listeners
     * registered with the shadow SensorManager.
     */
    static void report(Sensor counter, float reading) {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{reading}).build());
    }

    static void awaitText(TextView view, String text) {
        // contentEquals compares directly with the CharSequence the view holds. idleUntil fails
        // the test after about five seconds.
        UiTestSupport.idleUntil(() -> text.contentEquals(view.getText()));
    }
}
