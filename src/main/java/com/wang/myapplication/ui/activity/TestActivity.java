/*
 * Draws a fixed week of sample step counts as a filled line chart, with dated X labels and a Y
 * scale from 0 to 2400. onCreate fills the label list and the point list first, and setupChart
 * then wraps both lists into the chart data, so setupChart must run after the two fill methods.
 * Point i and label i share the X position i, which keeps each date under its own value.
 */
package com.wang.myapplication.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;

import com.niceapp.step.walking.tracker.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class TestActivity extends AppCompatActivity {
    String[] axisLabels  = { "6-04", "6-05", "6-06", "6-07",
            "6-08", "6-09", "6-10"};

    /**
     * This array has the same length as axisLabels, and index i of both arrays describes the same
     * day, for example "6-10" with 2300.
     */
    int[] values  = { 1000, 420, 900,
            330, 1000, 740, 2300 };
    /**
     * The Y-axis tick values, 0 to 2400 in steps of 400, which covers the largest sample value,
     * 2300.
     */
    float[] yValues  = { 0, 400, 800, 1200, 1600, 2000, 2400 };
    private List<PointValue> points = new ArrayList<>();
    private LineChartView chartView;
    private List<AxisValue> axisValues = new ArrayList<>();

    /**
     * Each call appends to the field, so calling it twice would plot every point twice.
     */
    private void addPoints() {
        for (int i = 0; i < values.length; ++i) {
            PointValue p = new PointValue(i, values[i]);
            points.add(p);
        }
    }

    private void addAxisLabels() {
        for (int i = 0; i < axisLabels.length; ++i) {
            // Labels are attached to X positions 0 to 6, the same positions addPoints gives to the
            // values.
            AxisValue v = new AxisValue(i);
            v.setLabel(axisLabels[i]);
            axisValues.add(v);
        }

    }

    private void setupChart() {
        Line line = new Line(points);
        line.setColor(Color.parseColor("#5E8BDF"));

        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(true);
        line.setHasLabels(true);
        line.setFormatter(new SimpleLineChartValueFormatter(2));
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setStrokeWidth(1);
        line.setPointRadius(3);
        lines.add(line);

        LineChartData data = new LineChartData();
        // A base value of 0 fills the area between the line and zero.
        data.setBaseValue(0);
        data.setValueLabelBackgroundEnabled(true);
        data.setValueLabelBackgroundAuto(true);
        data.setValueLabelTextSize(6);
        data.setValueLabelsTextColor(Color.WHITE);
        data.setLines(lines);

        // X axis
        Axis axis = new Axis();
        axis.setHasTiltedLabels(false);
        axis.setTextColor(Color.GRAY);
        axis.setTextSize(7);
        axis.setMaxLabelChars(0);
        axis.setValues(axisValues);
        data.setAxisXBottom(axis);
        axis.setHasLines(false);
        // Y axis
        axis = new Axis();
        axis.setName("");
        axis.setTextSize(8);
        axis.setHasLines(true);
        axis.setMaxLabelChars(6);
        List<AxisValue> yAxisValues = new ArrayList<>();
        // Ticks come only from yValues, so these seven values are the only labelled heights on the
        // Y axis.
        for (int i = 0; i < yValues.length; ++i) {
            AxisValue v = new AxisValue(yValues[i]);
            yAxisValues.add(v);
        }
        axis.setValues(yAxisValues);
        data.setAxisYLeft(axis);
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setMaxZoom(1f);
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        // Starting from a copy of the full extent keeps its computed top; only left, right and
        // bottom are overridden below.
        Viewport viewport = new Viewport(chartView.getMaximumViewport());

        viewport.left = 0;
        // A right edge of 7 sits one unit past the last point at x = 6, so the final point and its
        // label do not touch the edge.
        viewport.right = 7;
        viewport.bottom = 0;

        chartView.setCurrentViewport(viewport);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        chartView = findViewById(R.id.line_chart);

        addAxisLabels();
        addPoints();
        setupChart();

    }
}
