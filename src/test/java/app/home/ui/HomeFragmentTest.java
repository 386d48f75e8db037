package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.step.remote.SportStepInterface;

import com.niceapp.step.walking.tracker.R;
import com.step.lib.StepService;
import com.wang.myapplication.db.Record;
import com.wang.myapplication.ui.activity.EnterExerciseActivity;
import com.wang.myapplication.ui.activity.EnterWeightActivity;
import com.wang.myapplication.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drafted before the step issue landed; it assumes: the stub service is com.step.lib.StepService
 * (what StepCounterManager starts and binds), it counts a reading less the day's first reading,
 * StepDataManager ticks once a second, and the LitePal replacement's saveOrUpdateAsync has finished
 * once the main looper is idle.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ShadowSensorManager sensors;

    @Test
    public void showsServiceStepsAndKeepsOneRecordForToday() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        Intent intent = new Intent(app, StepService.class);
        IBinder binder = Robolectric.buildService(StepService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), binder);
        SportStepInterface service = SportStepInterface.SportStepStub.asInterface(binder);

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) page = f.getView();
        }
        assertTrue(texts(page).contains("0"));

        step(1000);
        step(1250);
        assertTrue(texts(page).contains("250"));
        assertTrue(texts(page).contains(service.getSportData()));
        assertTrue(texts(page).contains(service.getVersion()));
        step(1300);
        List<Record> records = LitePal.findAll(Record.class);
        assertEquals(1, records.size());
        assertEquals(300, records.get(0).getStepCount());

        a.findViewById(R.id.btn_input_weight).performClick();
        assertEquals(EnterWeightActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btn_input_exercise).performClick();
        assertEquals(EnterExerciseActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** The sensor reports a reading; then a date tick passes and the binding redraws. */
    private void step(float reading) {
        SensorEvent event = ShadowSensorManager.createSensorEvent(1, Sensor.TYPE_STEP_COUNTER);
        event.values[0] = reading;
        sensors.sendSensorEventToListeners(event);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
