/*
 * Draws a rounded grey track over the whole view, then a rounded bar from the left edge whose
 * width is the progress share of the view width. setProgress stores the value and invalidates, so
 * onDraw runs again with it.
 */
package app.home.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar showing progress in percent; values past 100 draw a full bar.
 */
public class StepProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0xFFDDE3E8);
        barPaint.setColor(0xFF0F7989);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends semicircular.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        // Progress is clamped to 0..100 before scaling: at width 400, 25 gives an end of 100, 150
        // gives 400, and -5 gives 0.
        float end = getWidth() * Math.min(Math.max(progress, 0), 100) / 100f;
        canvas.drawRoundRect(0, 0, end, getHeight(), radius, radius, barPaint);
    }
}
