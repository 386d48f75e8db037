package com.wang.myapplication.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.d_2;

import c.a.a.f.c_2;
import c.a.a.f.e;
import c.a.a.f.f;
import c.a.a.f.g;
import c.a.a.f.i;
import c.a.a.f.j;

import com.niceapp.step.walking.tracker.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Standalone line-chart screen drawn from fixed sample data.
 */
public class TestActivity extends d_2 {
    String[] axisLabels  = { "6-04", "6-05", "6-06", "6-07",
            "6-08", "6-09", "6-10"};

    /**
     * One value per label; points use the array index as x, so values and axisLabels must stay the
     * same length.
     */
    int[] values  = { 1000, 420, 900,
            330, 1000, 740, 2300 };
    /**
     * Despite the name, these become the Y-axis tick values, 0 to 2400 in steps of 400, which
     * covers the largest sample value, 2300.
     */
    float[] xValues  = { 0, 400, 800, 1200, 1600, 2000, 2400 };
    private List<g> points = new ArrayList<>();
    private LineChartView chartView;
    private List<c_2> axisValues = new ArrayList<>();

    private void addPoints() {
        for (int i = 0; i < values.length; ++i) {
            // The x coordinate is the index 0..6, lining each point up with the axis label created
            // for the same index.
            g p = new g(i, values[i]);
            points.add(p);
        }
    }

    private void addAxisLabels() {
        for (int i = 0; i < axisLabels.length; ++i) {
            // The axis value's position is the index, matching the point x coordinates.
            c_2 v = new c_2(i);
            v.a(axisLabels[i]);
            axisValues.add(v);
        }

    }

    private void setupChart() {
        e line = new e(points);
        line.a(Color.parseColor("#5E8BDF"));

        List<e> lines = new ArrayList<>();
        line.a(i.CIRCLE);
        line.a(false);
        line.b(true);
        line.c(true);
        line.a(new c.a.a.c.d_2(2));
        line.d(true);
        line.e(true);
        line.c(1);
        line.b(3);
        lines.add(line);

        f data = new f();
        data.a(0);
        data.a(true);
        data.b(true);
        data.b(6);
        data.c(-1);
        data.a(lines);

        // X axis
        c.a.a.f.b_2 axis = new c.a.a.f.b_2();
        axis.b(false);
        axis.b(-7829368);
        axis.c(7);
        axis.a(0);
        axis.a(axisValues);
        data.a(axis);
        axis.a(false);
        // Y axis
        axis = new c.a.a.f.b_2();
        axis.a("");
        axis.c(8);
        axis.a(true);
        axis.a(6);
        List<c_2> yAxisValues = new ArrayList<>();
        for (int i = 0; i < xValues.length; ++i) {
            c_2 v = new c_2(xValues[i]);
            yAxisValues.add(v);
        }
        axis.a(yAxisValues);
        data.b(axis);
        chartView.setInteractive(true);
        chartView.setZoomType(c.a.a.d.e.HORIZONTAL);
        chartView.setMaxZoom(1f);
        chartView.a(true, c.a.a.d.d_2.HORIZONTAL);

        chartView.setLineChartData(data);
        chartView.setVisibility(View.VISIBLE);

        // The viewport starts as a copy of the maximum viewport, and then only some of its fields
        // are overridden, so the others keep the chart-computed bounds.
        j viewport = new j(chartView.getMaximumViewport());

        viewport.a = 0;
        // 7 matches the seven sample points at x 0..6.
        viewport.c = 7;
        viewport.d = 0;

        chartView.setCurrentViewport(viewport);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        chartView = (LineChartView) findViewById(R.id.line_chart);

        // Labels and points must be filled before setupChart reads both lists.
        addAxisLabels();
        addPoints();
        setupChart();

    }
}
