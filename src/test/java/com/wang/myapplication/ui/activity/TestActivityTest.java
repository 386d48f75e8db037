/*
 * Checks the chart on TestActivity: a single line of seven points at x 0 to 6 with fixed y values,
 * and seven matching bottom-axis labels.
 */
package com.wang.myapplication.ui.activity;

import static org.junit.Assert.assertEquals;

import com.niceapp.step.walking.tracker.R;

import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void chartHoldsSevenPointsAndDayLabels() {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        LineChartData data = ((LineChartView) activity.findViewById(R.id.line_chart)).getLineChartData();
        assertEquals(1, data.getLines().size());
        List<PointValue> points = data.getLines().get(0).getValues();
        // Expected y values, one per point, in x order.
        int[] y = { 1000, 420, 900, 330, 1000, 740, 2300 };
        assertEquals(7, points.size());
        List<AxisValue> labels = data.getAxisXBottom().getValues();
        assertEquals(7, labels.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(i, points.get(i).getX(), 0f);
            assertEquals(y[i], points.get(i).getY(), 0f);
            // Labels are i + 4 zero-padded to two digits after "6-": i = 0 gives 6-04 and i = 6
            // gives 6-10. The label is held as a char array, hence new String.
            assertEquals("6-" + String.format("%02d", i + 4), new String(labels.get(i).getLabelAsChars()));
        }
    }
}
