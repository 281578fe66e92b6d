/*
 * Draws a compass dial that turns with the heading. It draws 120 tick marks every 3 degrees, an
 * arc from north to the heading, four direction labels, twelve degree numbers, a triangular
 * pointer and three dots. The whole canvas is first rotated by minus the heading, so the heading's
 * graduation comes to the top, and each label is turned back so it stays upright. setAngle stores
 * the heading, updates the pointer glow and posts a redraw. onSizeChanged must run before drawing,
 * because it sets the centre and every pixel size that onDraw reads.
 */
package com.coloros.compass.view;

import app.resid.ColorIds;
import app.resid.StringIds;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.coloros.compass.flat.CompassApplication;

import java.text.NumberFormat;

import app.altitude.DensityUtils;
import app.altitude.DeviceUtils;
import app.altitude.Logger;
import app.altitude.ScreenUtils;

public class CompassScaleView extends View {

    /**
     * Set in onSizeChanged to half the laid-out width; centerY below is half the height.
     */
    public int centerX;

    public int centerY;

    /**
     * initDegreePaint fills this with the locale-formatted values of specialDegrees, in the same
     * index order.
     */
    public final String[] degreeLabels;

    /**
     * Heading in degrees, written only by setAngle. Where a signed value is needed, values above
     * 180 are treated as the angle minus 360.
     */
    public float angle;

    /**
     * Radius of the heading arc and of the dot positions; e.g. viewX 1000 gives (int)968 / 2 =
     * 484.
     */
    public int arcRadius;

    /**
     * Half of ascent plus descent for degreePaint; drawing text at minus this value centres it
     * vertically on the label point.
     */
    public float degreeBaselineOffset;

    /**
     * setWidthAndHeight sets both to the window width, so the view asks for a square; every size
     * in updateLayoutSizes scales from them.
     */
    public int viewX;
    public int viewY;

    public float tickRight;

    /**
     * Twelve labelled degrees, one every 30, in the same order as degreeLabels.
     */
    public final int[] specialDegrees;
    /**
     * Positions of the N, E, S and W labels; -90 gives the same sine and cosine as 270, which puts
     * west on the left.
     */
    public final int[] directionDegrees;

    public int directionTextColor;

    public String[] directionLabels;

    /**
     * Distance of the four direction labels from the centre, as a fraction of centerY chosen in
     * updateLayoutSizes.
     */
    public int labelRadius;

    public Paint directionPaint;

    public Paint degreePaint;

    public Paint dotPaint;

    public Paint arcPaint;

    public Paint tickPaint;

    public Paint pointerPaint;

    public float directionBaseline;

    /**
     * Half the arc stroke width, so the dots match the arc thickness.
     */
    public float dotRadius;

    /**
     * Colour of both highlight tick paints; drawTicks overwrites their alpha for each tick.
     */
    public int redScaleAnimatorColor;

    public int redScaleColor;

    public Paint redTickPaint;
    public Paint redMainTickPaint;

    public Path path;
    /**
     * Pointer glow strength from 0 to 1, recomputed by setAngle through edgeFadeAlpha.
     */
    public float shadowAlpha;

    /**
     * Only its RGB part survives; drawPointer replaces the alpha byte on each glowing frame.
     */
    public int shadowColor;
    public Paint mainTickPaint;

    /**
     * Tick geometry from updateLayoutSizes: degreeY1 is the left x edge of each tick rect and
     * degreeY2 the top of ordinary ticks. y2 is the higher top of main ticks, and y1 is the bottom
     * edge they all share.
     */
    public float y1;
    public float degreeY1;
    public float y2;
    public float degreeY2;

    public CompassScaleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CompassScaleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        degreeLabels = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
        specialDegrees = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
        directionDegrees = new int[]{0, 90, 180, -90};

        shadowAlpha = 0.0f;
        angle = 0.0f;

        // Colours and the window-based size are read here; the centre and pixel sizes wait for
        // onSizeChanged.
        initPaints();
    }

    /**
     * Rotates about the centre by minus the heading (less ScreenUtils.sUnused). The two branches
     * give the same orientation; e.g. angle 300 rotates by 60, which equals -300.
     */
    private void setRotationView(Canvas paramCanvas) {
        paramCanvas.translate(this.centerX, this.centerY);
        if (angle > 180.0f) {
            paramCanvas.rotate(-(angle - 360.0f) - ScreenUtils.sUnused);
        } else {
            paramCanvas.rotate(-angle - ScreenUtils.sUnused);
        }
        paramCanvas.translate(-this.centerX, -this.centerY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rotation must come first. drawTicks hands the canvas back in the same frame only
        // because its 120 steps of 3 degrees add up to 360, so the later draws share the rotated
        // frame.
        setRotationView(canvas);
        drawTicks(canvas);
        drawProgressArc(canvas, this.arcPaint);
        drawDirectionLabels(canvas, this.centerX, this.centerY, this.directionPaint);
        drawDegreeLabels(canvas, this.centerX, this.centerY, this.degreePaint);
        drawPointer(canvas);
        drawDots(canvas);
    }

    /**
     * In the rotated frame, the left, right and bottom points of the arc circle are the 270, 90
     * and 180 graduations.
     */
    public final void drawDots(Canvas canvas) {
        canvas.drawCircle((float) (centerX - arcRadius), (float) centerY, dotRadius, dotPaint);
        canvas.drawCircle((float) (centerX + arcRadius), (float) centerY, dotRadius, dotPaint);
        canvas.drawCircle((float) centerX, (float) (centerY + arcRadius), dotRadius, dotPaint);
    }

    /**
     * The colours must be read before the tick, arc and pointer paints copy them.
     * setWidthAndHeight(null) fills viewX and viewY for onMeasure.
     */
    public final void initPaints() {
        redScaleColor = getResources().getColor(ColorIds.red_scale_color, getContext().getTheme());
        redScaleAnimatorColor = getResources().getColor(ColorIds.red_scale_animator_color, getContext().getTheme());
        setWidthAndHeight(null);
        initDotPaint();
        initTickPaints();
        initDirectionPaint();
        initDegreePaint();
        initArcPaint();
        initPointerPaint();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a viewX by viewY square; resolveSize lets the parent's specs cap or replace it.
        setMeasuredDimension(View.resolveSize(this.viewX, widthMeasureSpec),
                View.resolveSize(this.viewY, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Logger.debug("CompassScaleView", " onSizeChanged ");
        // The size is re-read from the layout bounds instead of taken from the parameters.
        width = getRight() - getLeft();
        height = getBottom() - getTop();
        this.centerX = width >> 1;
        this.centerY = height >> 1;
        // Must follow the centre update, since both helpers place their geometry relative to
        // centerX and centerY.
        updateLayoutSizes();
        updatePointerPath();
    }

    public final void updatePointerPath() {
        // Builds a triangle 0.04 viewX tall, with its apex 0.38 viewX above the centre and a base
        // width of the height divided by 0.75. E.g. viewX 1000 gives height 40, the apex at
        // centerY minus 380, and base corners 26.67 to either side. The apex points outward, and
        // in the rotated frame it sits over the north graduation.
        final float pointerHeight = (float) viewX * 0.04F;
        path.reset();
        float tipX = (float) centerX;
        float tipY = ((float) centerY) - (((float) viewX * 0.76F) / 2.0F);
        path.moveTo(tipX, tipY);
        float halfBase = pointerHeight / 0.75F / 2.0F;
        float baseY = tipY + pointerHeight;
        path.lineTo(tipX - halfBase, baseY);
        path.lineTo(tipX + halfBase, baseY);
        path.close();
    }

    public final void updateLayoutSizes() {
        // With viewY 1000: the tick height is 66.66, and ordinary ticks span y 175 to 241.66. Main
        // ticks start at 155, which is 0.3 of a tick height higher, and every tick is 4.06 wide.
        float tickHeight = (float) viewY * 0.06666F;
        float halfTickWidth = (float) viewX * 0.00406F / 2.0F;
        this.degreeY1 = ((float) centerX) - halfTickWidth;
        this.degreeY2 = (float) viewY * 0.175F;
        this.tickRight = ((float) centerX) + halfTickWidth;
        this.y1 = this.degreeY2 + tickHeight;
        this.y2 = this.degreeY2 - tickHeight * 0.3F;
        this.degreePaint.setTextSize(DeviceUtils.getSuitableFontSize(((float) this.viewX) * 0.0394F, getResources().getConfiguration().fontScale, 3));
        // The stroke width is cut to whole pixels: viewX 1000 gives 13.56, which becomes 13, so
        // dotRadius is 6.5.
        float arcStrokeWidth = (float) ((int) (((float) this.viewX) * 0.01356f));
        this.dotRadius = 0.5f * arcStrokeWidth;
        this.arcRadius = (int) (0.968f * ((float) this.viewX)) / 2;
        this.arcPaint.setStrokeWidth(arcStrokeWidth);
        // A label longer than four characters shrinks all four direction labels from 0.067 to
        // 0.045 of viewX.
        boolean hasLongLabel = false;
        for (String label : this.directionLabels) {
            if (label.length() > 4) {
                hasLongLabel = true;
                break;
            }
        }
        this.directionPaint.setTextSize(DeviceUtils.getSuitableFontSize(((float) this.viewX) * (hasLongLabel ? 0.045f : 0.067f), getResources().getConfiguration().fontScale, 3));
        // The default radius is 0.36 of centerY, and complex-script or Burmese locales use 0.33.
        // The tablet check runs last, so 0.35 wins on tablets whatever the locale.
        this.labelRadius = (int) (((float) this.centerY) * 0.36f);
        if (DeviceUtils.isComplexScriptLocale() || DeviceUtils.isBurmeseLocale()) {
            this.labelRadius = (int) (((float) this.centerY) * 0.33f);
        }
        if (ScreenUtils.isTablet(getContext())) {
            this.labelRadius = (int) (((float) this.centerY) * 0.35f);
        }
        Paint.FontMetrics fontMetrics = this.directionPaint.getFontMetrics();
        // This is the offset from the baseline to the text's vertical middle; drawText at minus
        // this value centres the glyphs on the label point.
        this.directionBaseline = (fontMetrics.descent + fontMetrics.ascent) / 2.0f;
        Paint.FontMetrics degreeFontMetrics = this.degreePaint.getFontMetrics();
        this.degreeBaselineOffset = (degreeFontMetrics.descent + degreeFontMetrics.ascent) / 2.0f;
    }

    public final void initPointerPaint() {
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(redScaleColor);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setPathEffect(new CornerPathEffect(8.0f));
        shadowColor = getResources().getColor(ColorIds.red_scale_shadow_color);
        // Allocated here but filled only by updatePointerPath.
        path = new Path();
    }

    public final void initArcPaint() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(redScaleColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public final void initDegreePaint() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Each labelled degree is formatted once with the default-locale NumberFormat, so the
        // digits follow the locale.
        for (int i = 0; i < 12; i++) {
            this.degreeLabels[i] = numberFormat.format((long) this.specialDegrees[i]);
        }
        degreePaint = new Paint();
        degreePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        degreePaint.setStrokeWidth(2.0f);
        int degreeColor = getResources().getColor(ColorIds.compass_degree_text_color, getContext().getTheme());
        degreePaint.setColor(degreeColor);
        degreePaint.setTextAlign(Paint.Align.CENTER);
        degreePaint.setSubpixelText(true);
    }

    public final void initDirectionPaint() {
        directionTextColor = getResources().getColor(ColorIds.compass_direction_text_color, getContext().getTheme());
        // The order must stay N, E, S, W to match directionDegrees and the red colouring of index
        // 0 in drawDirectionLabels.
        directionLabels = new String[]{getResources().getString(StringIds.north),
                getResources().getString(StringIds.east),
                getResources().getString(StringIds.south),
                getResources().getString(StringIds.west)
        };

        directionPaint = new Paint();
        directionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        directionPaint.setStrokeWidth(2.0f);
        directionPaint.setColor(directionTextColor);
        directionPaint.setTypeface(CompassApplication.getTypeface());
        directionPaint.setTextAlign(Paint.Align.CENTER);
        directionPaint.setSubpixelText(true);
    }

    public final void initDotPaint() {
        // The flag already turns on anti-aliasing.
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(getResources().getColor(ColorIds.compass_dot_color, getContext().getTheme()));
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public final void initTickPaints() {
        int scaleColor = getResources().getColor(ColorIds.scale_color, getContext().getTheme());
        int directionScaleColor = getResources().getColor(ColorIds.direction_scale_color, getContext().getTheme());

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(scaleColor);

        redTickPaint = new Paint();
        redTickPaint.setAntiAlias(true);
        redTickPaint.setColor(redScaleAnimatorColor);

        redMainTickPaint = new Paint();
        redMainTickPaint.setAntiAlias(true);
        redMainTickPaint.setColor(redScaleAnimatorColor);

        mainTickPaint = new Paint();
        mainTickPaint.setAntiAlias(true);
        mainTickPaint.setColor(directionScaleColor);
    }

    public final void drawTicks(Canvas canvas) {
        // Highlight half-width in degrees: 32 away from north, up to 43 at north.
        float range = getDegreeIndex(this.angle);
        float normalizedAngle = (this.angle + 360.0F) % 360.0F;
        // The window can wrap past 0. E.g. heading 10 gives range 32, start 338 and end 42, so the
        // test below switches to an "or".
        float rangeStart = (normalizedAngle - range + 360.0F) % 360.0F;
        float rangeEnd = (normalizedAngle + range + 360.0F) % 360.0F;

        // Each pass draws one tick at the top of the current frame, then rotates 3 degrees
        // clockwise, so graduation g lands g degrees clockwise from the dial's north.
        for (int graduation = 0; graduation < 360; graduation += 3) {

            // Main ticks start higher. Graduation 0 is the exception: it keeps the ordinary top
            // but still uses mainTickPaint.
            float tickTop = isMainGraduation(graduation) && graduation != 0 ? this.y2 : this.degreeY2;
            float cornerRadius = (this.y1 - tickTop) / 2.0F;

            canvas.drawRoundRect(this.degreeY1,
                    tickTop,
                    this.tickRight,
                    this.y1,
                    cornerRadius,
                    cornerRadius,
                    this.isMainGraduation(graduation) ? this.mainTickPaint : this.tickPaint
            );

            boolean isInRange = rangeStart <= rangeEnd
                    ? (float) graduation >= rangeStart && (float) graduation <= rangeEnd
                    : (float) graduation >= rangeStart || (float) graduation <= rangeEnd;

            // ticks near the current angle get a highlight that fades with distance
            if (isInRange) {

                // Signed shortest distance from the heading, wrapping across 0; e.g. heading 10
                // and graduation 345 give 345 minus 370, which is -25.
                float angularDistance = (float) graduation > normalizedAngle + 180.0F
                        ? (float) graduation - (normalizedAngle + 360.0F)
                        : ((float) graduation < normalizedAngle - 180.0F
                                ? (float) (graduation + 360)
                                : (float) graduation) - normalizedAngle;

                // Alpha falls linearly from 0.75 at the heading to 0.1 at the window edge.
                // Distance -25 with range 32 gives (0.21875 times 0.65 plus 0.1) times 255 = 61;
                // distance 0 gives 191.
                int finalAlpha = (int) (((1.0f - Math.abs(angularDistance) / range) * 0.65f + 0.1f) * 255f);

                this.redTickPaint.setAlpha(finalAlpha);
                this.redMainTickPaint.setAlpha(finalAlpha);

                canvas.drawRoundRect(this.degreeY1,
                        tickTop,
                        this.tickRight,
                        this.y1,
                        cornerRadius,
                        cornerRadius,
                        this.isMainGraduation(graduation) ? this.redMainTickPaint : this.redTickPaint
                );

            }

            // Runs for every graduation, highlighted or not, so each tick lands 3 degrees on and
            // the canvas ends one full turn from where it began.
            canvas.rotate(3.0F, (float) this.centerX, (float) this.centerY);
        }

    }

    public final void drawPointer(Canvas canvas) {
        // the pointer glows while the angle is within 5 degrees of north
        if (this.angle <= 5.0f || this.angle >= 355.0f) {
            // Keeps the stored RGB and sets its alpha to shadowAlpha scaled to 255; e.g. 0.5 gives
            // 127, so the glow fades out toward 5 and 355 degrees.
            this.shadowColor = ((int) (255.0f * this.shadowAlpha)) << 24 | (0xFFFFFF & this.shadowColor);
            this.pointerPaint.setShadowLayer(28.0f, 0.0f, 0.0f, this.shadowColor);
        } else if (this.pointerPaint.getShadowLayerRadius() > 0.0f) {
            // The shadow is cleared only when one is set, so later frames away from north leave
            // the paint as it is.
            this.pointerPaint.clearShadowLayer();
        }
        canvas.drawPath(this.path, this.pointerPaint);
    }

    public final void drawProgressArc(Canvas canvas, Paint arcPaint) {
        // save and restore keep the -90 turn to this arc, so the labels drawn next use the plain
        // dial frame.
        canvas.save();
        // drawArc measures 0 from the 3 o'clock direction; turning by -90 makes the sweep start at
        // north.
        canvas.rotate(-90.0f, (float) this.centerX, (float) this.centerY);
        if (this.angle > 180.0f) {
            // Above 180 the sweep is negative (counter-clockwise); e.g. heading 300 gives -60, so
            // the arc takes the shorter way from north to the heading.
            float variance = this.angle - 360.0f;
            int cx = this.centerX;
            int radius = this.arcRadius;
            int cy = this.centerY;
            canvas.drawArc((float) (cx - radius), (float) (cy - radius), (float) (cx + radius), (float) (cy + radius), 0.0f, variance, false, arcPaint);
        } else {
            int cx = this.centerX;
            int radius = this.arcRadius;
            int cy = this.centerY;
            canvas.drawArc((float) (cx - radius), (float) (cy - radius), (float) (cx + radius), (float) (cy + radius), 0.0f, this.angle, false, arcPaint);
        }
        canvas.restore();
    }

    public void setAngle(float f) {
        // An equal value posts no redraw. shadowAlpha is refreshed before the redraw is posted, so
        // the next onDraw sees it.
        if (this.angle != f) {
            this.angle = f;
            this.shadowAlpha = edgeFadeAlpha();
            postInvalidateOnAnimation();
        }
    }

    public void setWidthAndHeight(Configuration configuration) {
        viewY = viewX = (int) DensityUtils.getWindowWidth(getContext(), configuration);
    }

    /**
     * Glow ramps linearly from 1 at 0 degrees to 0 at 5, stays 0 until 355, then rises back to 1
     * at 360; e.g. 2.5 gives 0.5 and 358 gives 0.6.
     */
    public final float edgeFadeAlpha() {
        if (this.angle <= 5.0f) {
            return 1.0f - (this.angle / 5.0f);
        }
        if (this.angle >= 355.0f) {
            return (this.angle - 355.0f) / 5.0f;
        }
        return 0.0f;
    }

    public final void drawDegreeLabels(Canvas canvas, int cX, int cY, Paint degreePaint) {
        // Labels sit on a circle of 0.81 times centerY. Sine for x and minus cosine for y put 0 at
        // the top and 90 on the right; e.g. centerY 500 puts the 90 label at centerX plus 405.
        int radius = (int) (((float) cY) * 0.81f);
        for (int i = 0; i < 12; i++) {
            float x = (float) (cX + Math.sin(this.specialDegrees[i] * 3.141592653589793d / 180.0d) * radius);
            float y = (float) (cY - radius * Math.cos(this.specialDegrees[i] * 3.141592653589793d / 180.0d));
            canvas.save();
            canvas.translate(x, y);
            // Cancels the rotation applied in setRotationView, so each number stays upright on
            // screen.
            canvas.rotate(this.angle + ScreenUtils.sUnused);
            canvas.drawText(this.degreeLabels[i], 0.0f, -this.degreeBaselineOffset, degreePaint);
            canvas.restore();
        }
    }

    public final void drawDirectionLabels(Canvas canvas, int cX, int cY, Paint directionPaint) {
        for (int i = 0; i < 4; i++) {
            // The shared paint's colour is reset on every pass, so only north is drawn in
            // redScaleColor.
            directionPaint.setColor(i == 0 ? this.redScaleColor : this.directionTextColor);
            float x = (float) (cX + this.labelRadius * Math.sin(this.directionDegrees[i] * 3.141592653589793d / 180.0d));
            float y = (float) (cY - this.labelRadius * Math.cos(this.directionDegrees[i] * 3.141592653589793d / 180.0d));
            canvas.save();
            canvas.translate(x, y);
            canvas.rotate(this.angle + ScreenUtils.sUnused);
            canvas.drawText(this.directionLabels[i], 0.0f, -this.directionBaseline, directionPaint);
            canvas.restore();
        }
    }

    /**
     * Returns 32 between 10 and 350, rising linearly toward north to 43 at 0; truncation makes 5
     * and 355 both give 37.
     */
    public int getDegreeIndex(float f) {
        if (f >= 350.0f) {
            return (int) (((f - 350.0f) / 10.0f) * 11.0f + 32.0f);
        }
        if (f <= 10.0f) {
            return (int) (43.0f - ((f / 10.0f) * 11.0f));
        }
        return 32;
    }

    public final boolean isMainGraduation(int i) {
        // Multiples of 30, the same marks that carry degree labels.
        return i % 30 == 0;
    }

    public interface AngleChangeListener {
        void onAngleChanged(float f);
    }
}
