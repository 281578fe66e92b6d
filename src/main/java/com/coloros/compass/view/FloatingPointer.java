/*
 * Overlays a pointer icon that fades out near north and fades back in elsewhere. Construction
 * inflates the layout, binds the icon, and builds two 200 ms alpha AnimatorSets, one fading in and
 * one fading out. setAngle drives everything: it records the angle and decides whether it lies in
 * the visible band. Only when that decision flips does it post runFadeAnimation. That method then
 * starts whichever set matches isForward at the moment it runs.
 */
package com.coloros.compass.view;

import app.resid.LayoutIds;
import app.resid.ViewIds;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.PointerInterpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FloatingPointer extends ConstraintLayout {
    public static final Companion Companion = new Companion(null);
    public float angle;
    public AnimatorSet fadeInSet;
    public AnimatorSet fadeOutSet;
    public ImageView icon;
    /**
     * Starts true, so the icon counts as shown before any angle arrives, and a first angle inside
     * the band starts no animation.
     */
    public boolean isForward = true;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public FloatingPointer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    private final void initFadeInAnim() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.icon, View.ALPHA, new float[]{0.0f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new PointerInterpolator());
        animatorSet.playTogether(animator1);
        animatorSet.setStartDelay(0);
        this.fadeInSet = animatorSet;
    }

    private final void initFadeOutAnim() {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(this.icon, View.ALPHA, new float[]{1.0f, 0.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new PointerInterpolator());
        animatorSet.playTogether(animator1);
        animatorSet.setStartDelay(0);
        this.fadeOutSet = animatorSet;
    }

    private final void initViews(Context context) {
        View.inflate(context, LayoutIds.floating_pointer_layout, this);
        this.icon = (ImageView) findViewById(ViewIds.iv_pointer);
        initFadeOutAnim();
        initFadeInAnim();
    }

    public final void setAngle(float angle) {
        // Equal angles return early, so repeated sensor values do no work.
        if (this.angle != angle) {
            this.angle = angle;
            int intAngle = (int) angle;
            // The pointer is faded in between 5 and 355 degrees and faded out near north.
            boolean forward = false;
            // The cast truncates, so 4.9 becomes 4 (hidden) while 355.9 becomes 355 (shown); any
            // value below 5 or at 356 and above hides the pointer.
            if (5 <= intAngle && intAngle < 356) {
                forward = true;
            }
            if (forward != this.isForward) {
                this.isForward = forward;
                // Posting defers the start to the view's message queue; the runnable reads
                // isForward when it runs, not the value at post time.
                post(() -> runFadeAnimation(this));
            }
        }
    }

    private static final void runFadeAnimation(FloatingPointer floatingPointer) {
        if (floatingPointer.isForward) {
            AnimatorSet animatorSet = floatingPointer.fadeInSet;
            if (animatorSet != null) {
                animatorSet.start();
            }
        } else {
            AnimatorSet animatorSet = floatingPointer.fadeOutSet;
            if (animatorSet != null) {
                animatorSet.start();
            }
        }
    }

    public final void setImageDrawable(Drawable drawable) {
        ImageView imageView = this.icon;
        // Does nothing if the icon has not been bound.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
