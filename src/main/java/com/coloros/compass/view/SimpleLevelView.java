package com.coloros.compass.view;

import app.resid.ColorIds;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.altitude.DensityUtils;

/**
 * The small bubble level in the compass dial: a ring, and a bubble that floats toward the higher
 * side as the phone tilts, reaching the ring at 90 degrees.
 */
public final class SimpleLevelView extends View {
    /**
     * Standard gravity in m/s². Dividing by it turns sensor values into units of g.
     */
    public static final float GRAVITY = 9.80665f;
    public int size;
    public float bubbleX;
    public float bubbleY;
    /**
     * While false, bubble positions still update, so re-enabling draws the current tilt.
     */
    public boolean drawingEnabled = true;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleLevelView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(ColorIds.scale_color, context.getTheme()));
        bubblePaint.setColor(getResources().getColor(ColorIds.level_dial_paint_color, context.getTheme()));
        setWidthAndHeight(null);
    }

    /** The level is a fifth of the dial's width. */
    public final void setWidthAndHeight(Configuration configuration) {
        // A 1080 px wide window, for example, gives a 216 px level.
        this.size = (int) (DensityUtils.getWindowWidth(getContext(), configuration) * 0.2f);
        // Needed so onMeasure runs again with the new size.
        requestLayout();
    }

    /** Takes gravity x, y, z; the bubble sits at (x, -y) in units of g, kept inside the ring. */
    public final void onSensorUpdate(float x, float y, float z) {
        float bx = x / GRAVITY;
        float by = -y / GRAVITY;
        float length = (float) Math.hypot(bx, by);
        // Keeps the bubble inside the ring. For example, (0.8, 0.8) has length 1.13 and becomes
        // (0.707, 0.707).
        if (length > 1f) {
            bx /= length;
            by /= length;
        }
        this.bubbleX = bx;
        this.bubbleY = by;
        if (this.drawingEnabled) {
            // postInvalidate works from any thread, so sensor callbacks need not be on the main
            // thread.
            postInvalidate();
        }
    }

    public final void setDrawingEnabled(boolean enabled) {
        this.drawingEnabled = enabled;
        if (enabled) {
            postInvalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact or smaller parent limit override size.
        setMeasuredDimension(resolveSize(this.size, widthMeasureSpec), resolveSize(this.size, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With radius 100, the bubble radius is 25, its centre moves up to 75 from the middle, and
        // the ring has a 6 px stroke centred at 94.
        float radius = Math.min(getWidth(), getHeight()) * 0.5f;
        float bubbleRadius = radius * 0.25f;
        float free = radius - bubbleRadius;
        ringPaint.setStrokeWidth(radius * 0.06f);
        canvas.drawCircle(getWidth() * 0.5f, getHeight() * 0.5f, radius - ringPaint.getStrokeWidth(), ringPaint);
        canvas.drawCircle(getWidth() * 0.5f + this.bubbleX * free, getHeight() * 0.5f + this.bubbleY * free, bubbleRadius, bubblePaint);
    }
}
