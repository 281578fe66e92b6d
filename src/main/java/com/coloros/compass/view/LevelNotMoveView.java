/*
 * Draws a fixed level dial in one of two patterns chosen by showCircle. With the flag set it draws
 * ten thin rings around a thick inner circle plus crosshair arms; otherwise it draws bare
 * crosshair arms with a gap at the centre. The preferred size is a square whose side is the window
 * width from DensityUtils; setWidthAndHeight stores it and onMeasure reports it. onSizeChanged
 * turns that width into every radius, stroke and spacing as a fixed fraction, while the centre
 * comes from the laid-out size. onDraw calls both draw methods, and each returns unless the flag
 * matches its mode, so exactly one pattern is drawn.
 */
package com.coloros.compass.view;

import app.resid.ColorIds;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.altitude.DensityUtils;

public final class LevelNotMoveView extends View {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public float centerX;
    public float centerY;
    public float circleStrokeWidth;
    public Paint circlePaint;
    public int height;
    public float innerRadius;
    public float lineLength;
    public float lineWidth;
    public Paint linePaint;
    public float outerRadius;
    public float ringSpacing;
    public boolean showCircle;
    public int width;

    public LevelNotMoveView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the delegating constructor replace defStyleAttr with 0 and keep
        // attributeSet; mask bit 2 would drop the attributes as well.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public LevelNotMoveView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public LevelNotMoveView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Worked example for width 1080: the inner circle has radius 172.8 and stroke 28.8. The first
     * ring sits at 172.8 + 14.4 + 28.8 = 216 and the tenth at 475.2. Each arm runs from the thick
     * circle's outer edge out to outerRadius 500.04.
     */
    public final void drawCircleDial(Canvas canvas) {
        if (this.showCircle) {
            this.circlePaint.setStrokeWidth(this.circleStrokeWidth);
            canvas.drawCircle(this.centerX, this.centerY, this.innerRadius, this.circlePaint);
            this.circlePaint.setStrokeWidth(this.lineWidth);
            float radius = this.innerRadius + (this.circleStrokeWidth * 0.5f);
            for (int i = 0; i < 10; i++) {
                radius += this.ringSpacing;
                canvas.drawCircle(this.centerX, this.centerY, radius, this.circlePaint);
            }
            float circleRadius = this.circleStrokeWidth * 0.5f;
            canvas.drawLine(this.centerX - this.outerRadius, this.centerY, (this.centerX - this.innerRadius) - circleRadius, this.centerY, this.circlePaint);
            // The far end is width - centerX + outerRadius, which equals centerX + outerRadius
            // only when the laid-out width matches this.width.
            canvas.drawLine(this.innerRadius + this.centerX + circleRadius, this.centerY, ((float) this.width) - this.centerX + this.outerRadius, this.centerY, this.circlePaint);
            canvas.drawLine(this.centerX, this.centerY - this.outerRadius, this.centerX, (this.centerY - this.innerRadius) - circleRadius, this.circlePaint);
            canvas.drawLine(this.centerX, this.innerRadius + this.centerY + circleRadius, this.centerX, ((float) this.height) - this.centerY + this.outerRadius, this.circlePaint);
        }
    }

    /**
     * Leaves a gap of lineLength on each side of the centre; for width 1080 the arms run from
     * about 215.3 to 500.04 pixels out.
     */
    public final void drawLineDial(Canvas canvas) {
        if (!this.showCircle) {
            this.linePaint.setStrokeWidth(this.lineWidth);
            canvas.drawLine(this.centerX - this.outerRadius, this.centerY, this.centerX - this.lineLength, this.centerY, this.linePaint);
            canvas.drawLine(this.centerX + this.lineLength, this.centerY, this.width - this.centerX + this.outerRadius, this.centerY, this.linePaint);
            canvas.drawLine(this.centerX, this.centerY - this.outerRadius, this.centerX, this.centerY - this.lineLength, this.linePaint);
            canvas.drawLine(this.centerX, this.centerY + this.lineLength, this.centerX, this.height - this.centerY + this.outerRadius, this.linePaint);
        }
    }

    /**
     * Both paints share one themed colour and the stroke style; only the circle paint gets a
     * stroke width here, and drawLineDial sets the line paint's width before use.
     */
    public final void initPaints() {
        int linePaintColor = getResources().getColor(ColorIds.level_dial_paint_color, getContext().getTheme());
        this.circleStrokeWidth = this.width * 0.026667f;
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(linePaintColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(this.circleStrokeWidth);
        this.circlePaint = circlePaint;
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setColor(linePaintColor);
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint = linePaint;
    }

    public final void initView() {
        // Must come before initPaints, which reads width to size the circle stroke.
        setWidthAndHeight((Configuration) null);
        initPaints();
    }

    public final void setWidthAndHeight(Configuration configuration) {
        Context context = getContext();
        this.width = (int) DensityUtils.getWindowWidth(context, configuration);
        // Height copies width, so the preferred size is always square.
        this.height = this.width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCircleDial(canvas);
        drawLineDial(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the spec size under EXACTLY, the smaller of the two under AT_MOST,
        // and the preferred size when UNSPECIFIED.
        setMeasuredDimension(resolveSize(this.width, widthMeasureSpec), resolveSize(this.height, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = ((float) w) * 0.5f;
        this.centerY = ((float) h) * 0.5f;
        // These sizes use this.width rather than w, so they stay tied to the window width even if
        // the parent lays the view out at another size.
        this.circleStrokeWidth = ((float) this.width) * 0.026667f;
        this.innerRadius = ((float) this.width) * 0.32f * 0.5f;
        this.outerRadius = ((float) this.width) * 0.926f * 0.5f;
        this.lineWidth = ((float) this.width) * 0.003933f;
        this.ringSpacing = ((float) this.width) * 0.053333f * 0.5f;
        this.lineLength = ((float) this.width) * 0.39865f * 0.5f;
    }

    public final void setShowCircle(boolean show) {
        // An unchanged value skips the redraw; postInvalidate may be called from any thread.
        if (this.showCircle != show) {
            this.showCircle = show;
            postInvalidate();
        }
    }
}
