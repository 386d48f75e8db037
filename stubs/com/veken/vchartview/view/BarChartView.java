/*
 * Stand-in for VChartView's BarChartView (com.veken:vchartview), which no registry serves: a bar
 * chart with the setters the chart pages call. One bar per ChartSeries, its label below it, its
 * height the number in its unit string scaled to the largest; the y-label text drawn in the colour
 * whose resource id it is given.
 */
package com.veken.vchartview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.chart.model.ChartSeries;
import app.chart.style.LineStyle;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BarChartView extends View {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<ChartSeries> data = new ArrayList<>();
    private boolean needBg;
    private boolean needDrawConnectYDataLine;
    private boolean needDrawYScale = true;
    private LineStyle connectLineType = LineStyle.DrawFullLine;
    private String yLableText = "";
    private int yLableTextColor = Color.DKGRAY;

    public BarChartView(Context context) {
        super(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedBg(boolean needBg) {
        this.needBg = needBg;
    }

    public void setData(ArrayList<ChartSeries> data) {
        this.data = data;
    }

    public void setyLableText(String text) {
        this.yLableText = text;
    }

    public void setNeedDrawConnectYDataLine(boolean need) {
        this.needDrawConnectYDataLine = need;
    }

    public void setNeedDrawYScale(boolean need) {
        this.needDrawYScale = need;
    }

    public void setDrawConnectLineType(LineStyle type) {
        this.connectLineType = type;
    }

    /** Takes a colour resource id, not a colour. */
    public void setyLableTextColor(int colorRes) {
        this.yLableTextColor = ContextCompat.getColor(getContext(), colorRes);
    }

    private static float valueOf(ChartSeries series) {
        Matcher m = NUMBER.matcher(series.getUnit() == null ? "" : series.getUnit());
        return m.find() ? Float.parseFloat(m.group()) : 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * density;
        float width = getWidth(), height = getHeight();
        float top = textSize * 2, bottom = height - textSize * 1.5f;
        if (needBg) {
            canvas.drawColor(Color.argb(20, 0, 0, 0));
        }
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(yLableTextColor);
        canvas.drawText(yLableText, 4 * density, textSize * 1.2f, paint);
        if (needDrawYScale) {
            paint.setColor(Color.LTGRAY);
            for (int i = 0; i <= 4; i++) {
                float y = bottom - (bottom - top) * i / 4;
                canvas.drawLine(0, y, width, y, paint);
            }
        }
        int n = data == null ? 0 : data.size();
        if (n == 0) {
            return;
        }
        float max = 0;
        for (ChartSeries series : data) {
            max = Math.max(max, valueOf(series));
        }
        float slot = width / n;
        float prevX = -1, prevY = -1;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            ChartSeries series = data.get(i);
            float cx = slot * i + slot / 2;
            float barTop = max > 0 ? bottom - (bottom - top) * valueOf(series) / max : bottom;
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(yLableTextColor);
            canvas.drawRect(cx - slot / 4, barTop, cx + slot / 4, bottom, paint);
            paint.setColor(Color.GRAY);
            canvas.drawText(series.getLabel() == null ? "" : series.getLabel(), cx, height - textSize * 0.3f, paint);
            if (needDrawConnectYDataLine && prevX >= 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(connectLineType == LineStyle.DrawDottedLine
                        ? new DashPathEffect(new float[]{4 * density, 4 * density}, 0) : null);
                canvas.drawLine(prevX, prevY, cx, barTop, paint);
            }
            prevX = cx;
            prevY = barTop;
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setPathEffect(null);
    }
}
