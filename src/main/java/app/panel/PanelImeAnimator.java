/*
 * Moves a panel's content and button bar to stay above the window's bottom inset (the soft
 * keyboard) by animating bottom padding and button-bar translation. applyInsets turns the inset
 * into an offset and, when it is positive, runs applyOffset. That call sorts the change with
 * updateImeVisible, remeasures the group and finds the focused view (measureGroup,
 * findFocusedView), picks what to move and by how much (updateOffsets), then starts the animators
 * (animateTranslation). The steps pass results through mutable fields, so they must run in that
 * order. When the inset falls to zero or below after a shown pass, the stored baseOffset is
 * replayed in reverse and the bottom margin is recalculated.
 */
package app.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.coui.appcompat.panel.COUIPanelContentLayout;
import com.coui.appcompat.panel.COUIPanelPercentFrameLayout;

import app.anim.PanelEaseInterpolator;

import app.scroll.ScrollableView;

import java.lang.ref.WeakReference;

import app.display.DisplayUtils;

import app.design.DesignIds;

import app.panelres.PanelBoolIds;

public class PanelImeAnimator extends PanelInsetsCallback {

    /**
     * Shared by every animator here: used when the animated value grows, while LINEAR_INTERPOLATOR
     * is used when it shrinks or stays equal.
     */
    public static final Interpolator EASE_INTERPOLATOR = new PanelEaseInterpolator();

    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /**
     * Starts at 2; only the value 2038 changes behaviour, making computeBottomInset keep the
     * navigation bar height in the inset.
     */
    public int imeState = 2;

    /**
     * Set by updateImeVisible: 0 when the keyboard has just appeared, 1 when it was already shown
     * and the inset changed, 2 when it is hidden; measureGroup and updatePanelOffsets branch on
     * it.
     */
    public int animationState = 2;

    /**
     * Group height from measureGroup, reduced by the new offset in state 1; updatePanelOffsets
     * subtracts focusOffset from it to get the space under the focused view.
     */
    public int measuredHeight = 0;

    /**
     * Offset currently applied for the keyboard; applyInsets replays it as the amount to hide, and
     * resetOffset sets it to 0.
     */
    public int baseOffset = 0;

    /**
     * Amount to move on this pass: the whole offset on show or hide, only the change in state 1; 0
     * makes updateOffsets skip all animation.
     */
    public int bottomOffset = 0;

    /**
     * Distance from the top of the group's parent space to the bottom of the focused view, summed
     * by findFocusedView.
     */
    public int focusOffset = 0;

    /**
     * True until the first applyOffset finishes; while set, a hidden-state pass in measureGroup
     * leaves both offsets untouched.
     */
    public boolean firstLayout = true;

    public boolean imeVisible = false;

    public boolean hasFocusedScrollable = false;

    /**
     * View whose padding animates; held weakly so a detached panel is not kept alive, and null
     * means nothing animates.
     */
    public WeakReference<View> targetView;

    /**
     * Relative change for the button bar, added to its current translationY by animateButtonBar; 0
     * means no bar animation.
     */
    public float buttonBarTranslation;

    /**
     * Outermost scrollable view found on the path from the focused view up to the group.
     */
    public View focusedView = null;

    /**
     * Kept, with translationAnimator, so cancelAnimation can stop a running animation before a new
     * pass starts.
     */
    public ValueAnimator paddingAnimator;

    /**
     * Signed bottom-padding change for targetView, set by updateOffsets.
     */
    public int targetPadding;

    public ValueAnimator translationAnimator;

    public int targetTranslation;

    @Override
    public void applyInsets(Context context, ViewGroup viewGroup, WindowInsets windowInsets, View view, boolean z) {
        int navBarHeight;
        if (viewGroup == null) {
            return;
        }
        boolean z2 = context.getResources().getBoolean(PanelBoolIds.is_ignore_nav_height_in_panel_ime_adjust);
        if (!NavigationBarUtils.isNavigationBarShown(context) || z2) {
            navBarHeight = 0;
        } else {
            navBarHeight = NavigationBarUtils.getNavigationBarHeight(context);
        }
        int systemWindowInsetBottom = computeBottomInset(windowInsets.getSystemWindowInsetBottom(), navBarHeight);
        boolean z3 = false;
        if (systemWindowInsetBottom > 0) {
            applyOffset(viewGroup, true, systemWindowInsetBottom);
        } else {
            // Only a pass that was shown before is reversed, by feeding the stored baseOffset back
            // in as the amount to hide.
            if (this.animationState != 2) {
                applyOffset(viewGroup, false, this.baseOffset);
            }
            View findViewById = view.findViewById(DesignIds.design_bottom_sheet);
            // The margin calculation depends on the bottom sheet's i() result, so it is read only
            // when the sheet is a percent frame layout and is false otherwise.
            if (findViewById instanceof COUIPanelPercentFrameLayout) {
                z3 = ((COUIPanelPercentFrameLayout) findViewById).i();
            }
            int f = InsetsUtils.calculateBottomMargin(viewGroup.getContext(), viewGroup.getContext().getResources().getConfiguration(), windowInsets, z3);
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            // The margin is reset on every pass with no inset, even when no animation ran.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = f;
                viewGroup.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public boolean cancelAnimation() {
        boolean cancelled = false;
        ValueAnimator valueAnimator = this.paddingAnimator;
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                this.paddingAnimator.cancel();
                cancelled = true;
            }
            this.paddingAnimator = null;
        }
        ValueAnimator valueAnimator3 = this.translationAnimator;
        if (valueAnimator3 != null) {
            if (valueAnimator3.isRunning()) {
                this.translationAnimator.cancel();
            }
            this.translationAnimator = null;
        }
        return cancelled;
    }

    @Override
    public void resetOffset() {
        this.baseOffset = 0;
    }

    @Override
    public void setImeState(int i) {
        this.imeState = i;
    }

    /**
     * Order matters: measureGroup reads the state set by updateImeVisible, updateOffsets needs
     * bottomOffset from measureGroup, and animateTranslation uses the targets updateOffsets just
     * set. firstLayout is cleared last so this whole pass still counts as the first layout.
     */
    public final void applyOffset(ViewGroup viewGroup, boolean z, int i) {
        updateImeVisible(z);
        measureGroup(viewGroup, i);
        updateOffsets(viewGroup, Boolean.valueOf(z));
        animateTranslation(viewGroup, z);
        this.firstLayout = false;
    }

    /**
     * Does nothing when updateOffsets left targetView null. Duration scales with the offset
     * relative to the panel's max height (or screen height for other groups): showing takes 300 ms
     * plus up to 120, hiding 200 ms plus up to 50. Example: offset 600 over height 1200 gives 360
     * ms to show and 225 ms to hide.
     */
    public final void animateTranslation(ViewGroup viewGroup, boolean z) {
        if (viewGroup != null && this.targetView != null) {
            if (viewGroup instanceof COUIPanelContentLayout) {
                int maxHeight = ((COUIPanelContentLayout) viewGroup).getMaxHeight();
                long abs = (long) ((z ? Math.abs((((float) this.bottomOffset) * 120.0f) / ((float) maxHeight)) + 300.0f : Math.abs((((float) this.bottomOffset) * 50.0f) / ((float) maxHeight)) + 200.0f));
                animateViewPadding((View) this.targetView.get(), this.targetPadding, abs);
                animateButtonBar((COUIPanelContentLayout) viewGroup, this.buttonBarTranslation, abs);
            } else {
                int j = DisplayUtils.getScreenHeight(viewGroup.getContext());
                long abs2 = (long) ((z ? Math.abs((((float) this.bottomOffset) * 120.0f) / ((float) j)) + 300.0f : Math.abs((((float) this.bottomOffset) * 50.0f) / ((float) j)) + 200.0f));
                animateViewScroll(viewGroup, this.targetTranslation, abs2);
            }
        }
    }

    /**
     * f is relative: the end value is the current translation plus f, capped at 0 so the bar never
     * ends below its rest position. Example: current -200 and f 300 give min(0, 100) = 0. The
     * divider follows the bar on every frame and at the end.
     */
    public final void animateButtonBar(COUIPanelContentLayout cOUIPanelContentLayout, float f, long duration) {
        if (f != 0.0f && cOUIPanelContentLayout != null && cOUIPanelContentLayout.getBtnBarLayout() != null) {
            float translationY = cOUIPanelContentLayout.getBtnBarLayout().getTranslationY();
            float min = Math.min(0.0f, f + translationY);
            this.translationAnimator = ValueAnimator.ofFloat(new float[]{translationY, min});
            this.translationAnimator.setDuration(duration);
            if (translationY < min) {
                this.translationAnimator.setInterpolator(EASE_INTERPOLATOR);
            } else {
                this.translationAnimator.setInterpolator(LINEAR_INTERPOLATOR);
            }
            this.translationAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // onAnimationEnd also runs after a cancel, so a cancelled animation still
                    // snaps the bar and divider to their target.
                    cOUIPanelContentLayout.getBtnBarLayout().setTranslationY(min);
                    if (cOUIPanelContentLayout.getDivider() != null) {
                        cOUIPanelContentLayout.getDivider().setTranslationY(min);
                    }
                }
            });
            this.translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Frames are skipped while the panel is detached, but the end listener still
                    // applies the final value.
                    if (cOUIPanelContentLayout.isAttachedToWindow()) {
                        float floatValue = (Float) animation.getAnimatedValue();
                        cOUIPanelContentLayout.getBtnBarLayout().setTranslationY(floatValue);
                        if (cOUIPanelContentLayout.getDivider() != null) {
                            cOUIPanelContentLayout.getDivider().setTranslationY(floatValue);
                        }
                    }
                }
            });
            this.translationAnimator.start();
        }
    }

    /**
     * Animates padding index 3 of the view from its current value to current plus i, both floored
     * at 0. Example: 50 with i -80 runs from 50 to 0 on the linear curve.
     */
    public final void animateViewScroll(View view, int i, long duration) {
        if (i != 0 && view != null) {
            int max = Math.max(0, ViewPaddingUtils.getPadding(view, 3));
            int target = Math.max(0, i + max);
            ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{max, target});
            ofInt.setDuration(duration);
            if (max < target) {
                ofInt.setInterpolator(EASE_INTERPOLATOR);
            } else {
                ofInt.setInterpolator(LINEAR_INTERPOLATOR);
            }
            ofInt.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewPaddingUtils.setPadding(view, target, 3);
                }
            });
            ofInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (view.isAttachedToWindow()) {
                        int intValue = (Integer) animation.getAnimatedValue();
                        ViewPaddingUtils.setPadding(view, intValue, 3);
                    }
                }
            });
            ofInt.start();
        }
    }

    /**
     * Only the bottom padding animates; left, top and right are captured once at the start and
     * reapplied on each frame. Example: bottom 0 with i 300 runs 0 to 300 on the ease curve, while
     * i -300 from 300 runs down to 0 linearly.
     */
    public final void animateViewPadding(View view, int i, long duration) {
        if (i != 0 && view != null) {
            int paddingLeft = view.getPaddingLeft();
            int paddingRight = view.getPaddingRight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            int max = Math.max(0, paddingBottom);
            int target = Math.max(0, i + max);
            this.paddingAnimator = ValueAnimator.ofInt(new int[]{max, target});
            this.paddingAnimator.setDuration(duration);
            if (max < target) {
                this.paddingAnimator.setInterpolator(EASE_INTERPOLATOR);
            } else {
                this.paddingAnimator.setInterpolator(LINEAR_INTERPOLATOR);
            }
            this.paddingAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setPadding(paddingLeft, paddingTop, paddingRight, target);
                }
            });
            this.paddingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (view.isAttachedToWindow()) {
                        int intValue = (Integer) animation.getAnimatedValue();
                        view.setPadding(paddingLeft, paddingTop, paddingRight, intValue);
                    }
                }
            });
            this.paddingAnimator.start();
        }
    }

    /**
     * Leaves earlier results untouched when nothing has focus. Otherwise focusOffset starts at the
     * focused view's height plus its top plus padding index 3, then adds the top of each ancestor
     * up to and including viewGroup. Because later ancestors overwrite focusedView, it ends as the
     * outermost scrollable one.
     */
    public final void findFocusedView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            View findFocus = viewGroup.findFocus();
            if (findFocus != null) {
                this.focusOffset = 0;
                this.hasFocusedScrollable = false;
                this.focusedView = null;
                if (isScrollable(findFocus)) {
                    this.hasFocusedScrollable = true;
                    this.focusedView = findFocus;
                }
                this.focusOffset = measureViewHeight(findFocus) + findFocus.getTop() + ViewPaddingUtils.getPadding(findFocus, 3);
                View view = (View) findFocus.getParent();
                while (view != null && view != viewGroup.getParent()) {
                    if (isScrollable(view)) {
                        this.hasFocusedScrollable = true;
                        this.focusedView = view;
                    }
                    this.focusOffset += view.getTop();
                    view = (View) view.getParent();
                }
            }
        }
    }

    /**
     * Returns the raw inset when imeState is 2038, otherwise subtracts the navigation bar height;
     * the result may be zero or negative, which applyInsets treats as no keyboard.
     */
    public final int computeBottomInset(int i, int i2) {
        if (this.imeState == 2038) {
            return i;
        }
        return i - i2;
    }

    /**
     * Gone views count as 0. A view not measured yet is measured with its current width exact and
     * its height unspecified, so the value returned is its natural height.
     */
    public final int measureViewHeight(View view) {
        if (view == null || view.getVisibility() == 8) {
            return 0;
        }
        int measuredHeight2 = view.getMeasuredHeight();
        if (measuredHeight2 == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            return view.getMeasuredHeight();
        }
        return measuredHeight2;
    }

    public final boolean isScrollable(View view) {
        return (view instanceof ScrollView) || (view instanceof AbsListView) || (view instanceof ScrollableView);
    }

    /**
     * Cancels running animators first so a new pass starts from the values they left. A panel is
     * remeasured at its current width and its max height (exact when it lays out at max height, at
     * most otherwise) and its focused view is found; other groups keep their last measurement.
     * Offsets then update by state: 0 takes i as both base and change; 1 takes only the change,
     * e.g. base 600 and i 700 give bottomOffset 100; 2 after the first layout sets both to i, the
     * old base passed in by applyInsets.
     */
    public final boolean measureGroup(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            return false;
        }
        cancelAnimation();
        if (viewGroup instanceof COUIPanelContentLayout) {
            COUIPanelContentLayout cOUIPanelContentLayout = (COUIPanelContentLayout) viewGroup;
            int maxHeight = cOUIPanelContentLayout.getMaxHeight();
            int i2 = cOUIPanelContentLayout.getLayoutAtMaxHeight() ? 1073741824 : Integer.MIN_VALUE;
            viewGroup.measure(View.MeasureSpec.makeMeasureSpec(viewGroup.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(maxHeight, i2));
            findFocusedView(viewGroup);
        }
        this.measuredHeight = viewGroup.getMeasuredHeight();
        int i3 = this.animationState;
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 == 2 && !this.firstLayout) {
                    this.baseOffset = i;
                    this.bottomOffset = i;
                }
            } else {
                this.measuredHeight -= i;
                this.bottomOffset = i - this.baseOffset;
                this.baseOffset = i;
            }
        } else {
            this.baseOffset = i;
            this.bottomOffset = i;
        }
        return true;
    }

    /**
     * Clears all targets first, so a pass with a null group or zero bottomOffset animates nothing.
     */
    public final void updateOffsets(ViewGroup viewGroup, Boolean bool) {
        this.targetView = null;
        this.targetPadding = 0;
        this.buttonBarTranslation = 0.0f;
        this.targetTranslation = 0;
        if (!(viewGroup == null || this.bottomOffset == 0)) {
            if (viewGroup instanceof COUIPanelContentLayout) {
                updatePanelOffsets((COUIPanelContentLayout) viewGroup, bool);
            } else {
                updateGroupOffsets(viewGroup, bool);
            }
        }
    }

    /**
     * Hidden to shown gives 0, shown to shown gives 1, and any pass with z false gives 2;
     * imeVisible then records z for the next call.
     */
    public final void updateImeVisible(boolean z) {
        this.animationState = 2;
        if (!this.imeVisible && z) {
            this.animationState = 0;
        } else if (this.imeVisible && z) {
            this.animationState = 1;
        }
        this.imeVisible = z;
    }

    /**
     * Signs the offset by state (negative when hiding) and chooses between padding a view and
     * moving the button bar. f is the bar's current translation; it is subtracted where an
     * absolute target is wanted because animateButtonBar adds relative amounts.
     */
    public final void updatePanelOffsets(COUIPanelContentLayout cOUIPanelContentLayout, Boolean bool) {
        float f;
        int i = this.animationState == 2 ? -1 : 1;
        int maxHeight = cOUIPanelContentLayout.getMaxHeight();
        int i2 = this.bottomOffset * i;
        if (cOUIPanelContentLayout.getBtnBarLayout() != null) {
            f = cOUIPanelContentLayout.getBtnBarLayout().getTranslationY();
        } else {
            f = 0.0f;
        }
        this.targetView = new WeakReference<>(cOUIPanelContentLayout);
        // With a focused scroller and a non-zero max height, or on a small screen with the bar at
        // rest, the offset all goes to padding: of the scroller's parent when one was found, else
        // of the panel. Only when a scroller was found does the bar also move, by the negated
        // offset.
        if ((this.hasFocusedScrollable && maxHeight != 0) || (!InsetsUtils.isLargeScreen(cOUIPanelContentLayout.getContext()) && f == 0.0f)) {
            View view = this.focusedView;
            if (view != null) {
                View view2 = (View) view.getParent();
                if (view2 != null) {
                    this.targetView = new WeakReference<>(view2);
                }
                this.buttonBarTranslation = (float) (-i2);
            }
            this.targetPadding = i2;
            return;
        }
        // Space left below the focused view, adjusted by baseOffset: added while the keyboard
        // stays shown and subtracted when hiding.
        int i3 = this.measuredHeight - this.focusOffset;
        int paddingBottom = cOUIPanelContentLayout.getPaddingBottom();
        int btnBarViewHeight = cOUIPanelContentLayout.getBtnBarLayout() == null ? 0 : cOUIPanelContentLayout.getBtnBarLayout().getHeight();
        int btnDividerHeight = cOUIPanelContentLayout.getDivider() == null ? 0 : cOUIPanelContentLayout.getDivider().getHeight();
        int i4 = this.animationState;
        if (i4 == 1) {
            i3 += this.baseOffset;
        } else if (i4 == 2) {
            i3 -= this.baseOffset;
        }
        // Padding is needed when that space cannot hold the keyboard offset plus button bar and
        // divider, or when padding is already there to undo. Example: base 600, bar 100, divider 2
        // and space 500 give i5 = 202. targetPadding is floored at minus the current padding so
        // bottom padding never goes below 0.
        if (i3 < this.baseOffset + btnBarViewHeight + btnDividerHeight || paddingBottom != 0) {
            int i5 = ((this.baseOffset + btnBarViewHeight) + btnDividerHeight) - i3;
            this.targetPadding = Math.max(-paddingBottom, i5 * i);
            // While shown, the bar's absolute target is minus (baseOffset less the new padding),
            // clamped to plus or minus baseOffset; subtracting f turns it into a relative move.
            if (this.animationState == 1) {
                int max = Math.max(0, paddingBottom + (i * i5));
                int i6 = this.baseOffset;
                this.buttonBarTranslation = (-((float) Math.min(i6, Math.max(-i6, i6 - max)))) - f;
            } else if (bool.booleanValue()) {
                this.buttonBarTranslation = (float) (-(i2 - i5));
            } else {
                this.buttonBarTranslation = -f;
            }
        } else {
            // Enough room and no padding to undo: only the bar moves, by the negated signed
            // offset.
            this.buttonBarTranslation = (float) (-i2);
        }
    }

    /**
     * Groups that are not panels only record the signed offset for animateViewScroll.
     */
    public final void updateGroupOffsets(ViewGroup viewGroup, Boolean bool) {
        int i = (this.animationState == 2 ? -1 : 1) * this.bottomOffset;
        this.targetView = new WeakReference<>(viewGroup);
        this.targetTranslation = i;
    }
}
