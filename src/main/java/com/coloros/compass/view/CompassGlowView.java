/*
 * Draws the glow below the compass dial and three thin border arcs around it, with an opacity that
 * depends on the heading. Construction loads the colours, builds the paints, picks the dark-mode
 * arc geometry, and stores a square size from the window width along with the display rotation.
 * onSizeChanged then derives the centre, radii and stroke width from that size and builds the
 * shaders. setAngle maps the heading to an alpha that is non-zero only within 10 degrees of 0, and
 * onDraw paints nothing while the alpha is 0.
 */
package com.coloros.compass.view;

import app.resid.ColorIds;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import app.altitude.DensityUtils;
import app.altitude.ScreenUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import ui.CompatUtils;

/**
 * 罗盘底部光晕及背景分割线
 **/
public final class CompassGlowView extends View {
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    /**
     * These are light-mode defaults; initPaints overwrites them from the dark-mode flag, and
     * onSizeChanged recomputes strokeWidth.
     */
    public float strokeWidth = 1.0F;
    public float arcStartAngle = -135.0F;
    public float arcSweepAngle = 90.0F;
    public float gradientSpan = 45.0F;
    public float glowAlphaFactor = 0.2F;
    public int viewWidth;
    public int viewHeight;
    public float centerX;
    public float centerY;
    public float glowRadius;
    public float ringRadius;
    public float dialRadius;
    public int bottomColor;
    public int bottomCenterColor;
    public int borderColor;
    /**
     * Opacity from 0 to 255, set by setAngle; at 0 onDraw draws nothing.
     */
    public int alpha;
    public int borderLineColor;
    public boolean darkMode;
    /**
     * Display rotation in degrees; when it is non-zero, onDraw turns the canvas by this value
     * minus 180.
     */
    public int rotationAngle;
    public Paint glowPaint;
    public Paint borderLinePaint;
    public Paint innerBorderPaint;
    public Paint outerBorderPaint;
    public RectF glowBounds;

    /**
     * Returns 1 / |sin(angle in degrees)|; for 45 that is about 1.414 and for 53 about 1.252, and
     * at 0 or 180 it is infinite.
     */
    public final float reciprocalSin(double angle) {
        return (float)(1.0D / Math.abs(Math.sin(angle * Math.PI / 180.0F)));
    }

    /**
     * Radial gradient centred yOffset above the view centre, fading from bottomColor to
     * bottomCenterColor at 70 percent of the radius and to transparent at the edge.
     */
    public final RadialGradient createGlowGradient(float radius, float yOffset) {
        return new RadialGradient(
                this.centerX,
                this.centerY - yOffset,
                radius,
                new int[]{bottomColor, bottomCenterColor, 0},
                new float[]{0.0F, 0.7F, 1.0F},
                Shader.TileMode.CLAMP
        );
    }

    /**
     * Sweep gradient that is transparent at startPos and endPos and full colour at 0.5; the
     * 90-degree rotation moves that 0.5 peak from the left side to the top, which is the middle of
     * the -135 to -45 arc.
     */
    public final SweepGradient createBorderGradient(float startPos, float endPos, int color) {
        SweepGradient gradient = new SweepGradient(this.centerX, this.centerY, new int[]{0, color, 0}, new float[]{startPos, 0.5F, endPos});
        Matrix matrix = new Matrix();
        matrix.setRotate(90.0F, this.centerX, this.centerY);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    public final void updateBorderShaders() {
        // These positions bracket the arc around the peak: a 90-degree sweep gives 0.375 to 0.625
        // and 100 degrees gives about 0.361 to 0.639, so the colour reaches zero exactly at the
        // arc ends.
        float startPos = 0.5F - this.arcSweepAngle / 2.0F / 360.0F;
        float endPos = 0.5F + this.arcSweepAngle / 2.0F / 360.0F;
        this.innerBorderPaint.setStrokeWidth(this.strokeWidth);
        this.innerBorderPaint.setShader(this.createBorderGradient(startPos, endPos, this.borderColor));
        this.borderLinePaint.setStrokeWidth(this.strokeWidth);
        this.borderLinePaint.setShader(this.createBorderGradient(startPos, endPos, this.borderLineColor));
        this.outerBorderPaint.setStrokeWidth(this.strokeWidth);
        this.outerBorderPaint.setShader(this.createBorderGradient(startPos, endPos, this.borderColor));
    }

    public final void updateGlowShader() {
        // The offset is glowRadius / sin(gradientSpan). With a span of 45 the gradient centre sits
        // about 1.41 radii above the view centre, so only the top of the drawn circle, down to
        // about 0.41 radii above centre, gets colour and the rest clamps to transparent.
        this.glowPaint.setShader(this.createGlowGradient(this.glowRadius, this.reciprocalSin((double)this.gradientSpan) * this.glowRadius));
        // A normal blur with a radius of 24 pixels softens the edge of the glow.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(24.0F, BlurMaskFilter.Blur.NORMAL);
        this.glowPaint.setMaskFilter(blurMaskFilter);
        glowBounds = new RectF(this.centerX - this.glowRadius, this.centerY - this.glowRadius, this.centerX + this.glowRadius, this.centerY + this.glowRadius);
    }

    public final void initPaints() {
        Resources res = this.getContext().getResources();
        // If no resources come back, the four colours stay 0, which is fully transparent.
        if (null != res) {
            borderColor = res.getColor(ColorIds.app_dial_table_border_color, (Resources.Theme) null);
            borderLineColor = res.getColor(ColorIds.app_dial_table_border_Line_color, (Resources.Theme)null);
            bottomColor = this.getContext().getResources().getColor(ColorIds.compass_bottom_bg_color, (Resources.Theme)null);
            bottomCenterColor = this.getContext().getResources().getColor(ColorIds.compass_bottom_center_bg_color, (Resources.Theme)null);
        }

        this.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.glowPaint.setAntiAlias(true);
        this.glowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.innerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.innerBorderPaint.setAntiAlias(true);
        this.innerBorderPaint.setStyle(Paint.Style.STROKE);
        this.borderLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderLinePaint.setAntiAlias(true);
        this.borderLinePaint.setStyle(Paint.Style.STROKE);
        this.outerBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outerBorderPaint.setAntiAlias(true);
        this.outerBorderPaint.setStyle(Paint.Style.STROKE);
        // Dark mode widens the arcs (start -140 and sweep 100, still centred on -90), raises the
        // glow offset angle to 53 and lifts the glow alpha factor from 0.2 to 0.7.
        this.darkMode = CompatUtils.isDarkMode(this.getContext());
        this.arcStartAngle = this.darkMode ? -140.0F : -135.0F;
        this.arcSweepAngle = this.darkMode ? 100.0F : 90.0F;
        this.gradientSpan = this.darkMode ? 53.0F : 45.0F;
        this.glowAlphaFactor = this.darkMode ? 0.7F : 0.2F;
    }

    /**
     * Must run before any size change, because onSizeChanged uses the paints built here and the
     * viewWidth set by setWidthAndHeight.
     */
    public final void init() {
        this.initPaints();
        this.setWidthAndHeight((Configuration) null);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.alpha != 0) {
            if (this.rotationAngle != 0) {
                canvas.save();
                // With a rotation of 90 the canvas turns -90 degrees about the centre; save and
                // restore are paired by the same non-zero test.
                canvas.rotate((float)this.rotationAngle - 180.0F, this.centerX, this.centerY);
            }

            // The glow takes a fraction of the shared alpha: 255 gives 51 in light mode and 178 in
            // dark mode.
            this.glowPaint.setAlpha((int)((float)this.alpha * this.glowAlphaFactor));
            this.innerBorderPaint.setAlpha(this.alpha);
            this.borderLinePaint.setAlpha(this.alpha);
            this.outerBorderPaint.setAlpha(this.alpha);
            canvas.drawCircle(this.centerX, this.centerY, this.glowRadius, this.glowPaint);
            // The three concentric arcs sit one strokeWidth apart and share the same angles and
            // gradient shape.
            float innerRadius = this.dialRadius - this.strokeWidth;
            float outerRadius = this.dialRadius + this.strokeWidth;

            canvas.drawArc(
                    this.centerX - innerRadius, this.centerY - innerRadius, this.centerX + innerRadius, this.centerY + innerRadius,
                    this.arcStartAngle, this.arcSweepAngle, false, this.innerBorderPaint
            );

            canvas.drawArc(
                    this.centerX - this.dialRadius, this.centerY - this.dialRadius, this.centerX + this.dialRadius, this.centerY + this.dialRadius,
                    this.arcStartAngle, this.arcSweepAngle, false, this.borderLinePaint
            );

            canvas.drawArc(
                    this.centerX - outerRadius, this.centerY - outerRadius, this.centerX + outerRadius, this.centerY + outerRadius,
                    this.arcStartAngle, this.arcSweepAngle, false, this.outerBorderPaint
            );
            if (this.rotationAngle != 0) {
                canvas.restore();
            }
        }

    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests the square window-width size; resolveSize shrinks it to an AT_MOST limit or
        // replaces it with an EXACTLY size.
        this.setMeasuredDimension(
                resolveSize(this.viewWidth, widthMeasureSpec),
                resolveSize(this.viewHeight, heightMeasureSpec)
        );
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The centre follows the laid-out size while the radii follow viewWidth; for a width of
        // 1080 this gives a glow radius of 513, a dial radius of 501.66 and a stroke of about
        // 3.62.
        this.centerX = (float)w * 0.5F;
        this.centerY = (float)h * 0.5F;
        this.glowRadius = (float)this.viewWidth * 0.95F * 0.5F;
        this.ringRadius = (float)this.viewWidth * 0.52F * 0.5F;
        this.dialRadius = (float)this.viewWidth * 0.929F * 0.5F;
        this.strokeWidth = (float)this.viewWidth * 0.00335F;
        // Shaders capture the centre and radii when they are built, so they are rebuilt on every
        // size change.
        this.updateBorderShaders();
        this.updateGlowShader();
    }

    public final void setAngle(float angle) {
        Float value;
        // Alpha ramps from 0 to 255 between 350 and 360 and falls back to 0 between 0 and 10. For
        // example, 355 gives 127, 4 gives 153, anything strictly between 10 and 350 gives 0, and
        // negative angles clamp to 255.
        if (angle >= 350.0F) {
            value = RangesKt.coerceIn((float)(angle - 350) * 25.5F, 0.0F, 255.0F);
        } else if (angle <= 10.0F) {
            value = RangesKt.coerceIn(255.0F - angle * 25.5F, 0.0F, 255.0F);
        } else {
            value = 0.0F;
        }

        this.alpha = (int)value.floatValue();
        // postInvalidateOnAnimation schedules the redraw for the next animation frame and may be
        // called from any thread.
        this.postInvalidateOnAnimation();
    }

    public final void setWidthAndHeight(Configuration newConfig) {
        Context context = this.getContext();
        // Only stores the size and rotation; a layout pass must follow before onMeasure and
        // onSizeChanged use them.
        this.viewWidth = this.viewHeight = (int)DensityUtils.getWindowWidth(context, newConfig);
        context = this.getContext();
        this.rotationAngle = ScreenUtils.getDisplayRotationDegrees(context);
    }

    public CompassGlowView(Context context, AttributeSet attrs) {
        // Mask 4 forces defStyleAttr to 0, while attrs pass through unchanged.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public CompassGlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    // 按掩码取默认参数的构造
    public CompassGlowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion() {
        }
    }
}
