/*
 * Shows a bubble spirit level and speaks its tilt for accessibility users. onCreateView binds the
 * views, and onActivityCreated, which must run after it, creates the number format and registers
 * an angle listener on the level view. Gravity events passed to updateGravity go into the level
 * view, which calls that listener back with angles and an effect mode. The listener routes them to
 * updateAngleViews, which fills the two direction views and queues spoken text through announce. A
 * single Handler delays announcements so they do not overlap, and onDestroyView drops its
 * callbacks.
 */
package compass.level;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listener.LayoutChangeListener;
import app.resid.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringIds;
import app.resid.ViewIds;
import app.altitude.DensityUtils;
import app.altitude.Logger;
import app.altitude.ScreenUtils;

import com.coloros.compass.view.DirectionViewGroup;
import com.coloros.compass.view.LevelNotMoveView;
import com.valberen.gradientereffects.Gradienter2DGLView;
import com.valberen.gradientereffects.GradienterNative;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A fragment showing a bubble spirit level. Gravity sensor values are passed
 * to the LevelView, which reports the resulting angles back to this fragment.
 */
public class LevelInstrumentFragment extends SettingsFragmentBase {

    private static final String TAG = "CompassTag LevelInstrumentFargment";

    /**
     * Minimum gap, in milliseconds, that announce keeps between the expected end of one spoken
     * message and the start of the next.
     */
    private static final long ANNOUNCE_DELAY = 1000L;

    public FrameLayout glContainer;
    public DirectionViewGroup horizontalDirectionView;
    public DirectionViewGroup verticalDirectionView;
    public Gradienter2DGLView levelView; // View to draw the level bubble.
    public ImageView plateImageView; // Plate and shadow background.

    public LevelNotMoveView levelNotMoveView;

    public NumberFormat numberFormat;
    //语义化
    public ConstraintLayout spiritLevelLayout;
    /**
     * Posts the delayed announcement runnables on the thread that created the fragment;
     * onDestroyView clears it.
     */
    public Handler handler = new Handler();
    /**
     * Pending announcement runnable, kept so that a newer announce call or a cleared accessibility
     * focus can remove it before it runs.
     */
    public Runnable announceTask;
    /**
     * Estimated time at which the last spoken message ends, set when the runnable runs; it is zero
     * until the first announcement.
     */
    public long lastAnnounceTime = 0L;
    /**
     * Text of the last message actually spoken; announce skips a message equal to it, so a steady
     * reading is not repeated.
     */
    public String previousAnnouncement = "";
    /**
     * Newest text passed to announce; the runnable reads this field when it runs, not a value
     * captured at posting time.
     */
    public String lastAnnouncement;
    public boolean readyForAnnouncement;

    /**
     * 设置plate's size，大小 = 缩放系数 * 1.6.
     *
     * @param newConfig  The new device configuration.
     */
    private void updatePlateSize(Configuration newConfig) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The plate side is the window width times 1.6, so a window width of 1080 gives a 1728
        // square plate.
        float height = DensityUtils.getWindowWidth(context, newConfig) * 1.6f;
        ViewGroup.LayoutParams lp = plateImageView.getLayoutParams();
        // Width and height get the same value so the plate stays square; the cast truncates the
        // fraction.
        lp.width = lp.height = (int) height;
        plateImageView.setLayoutParams(lp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle instance) {
        View view = inflater.inflate(LayoutIds.fragment_level_instrument, container, false);
        glContainer = view.findViewById(ViewIds.fl_level_gl);
        horizontalDirectionView = view.findViewById(ViewIds.direction_horizontal);
        verticalDirectionView = view.findViewById(ViewIds.direction_vertical);
        levelView = view.findViewById(ViewIds.level_gradienter_view);
        levelNotMoveView = view.findViewById(ViewIds.level_not_move_view);
        plateImageView = view.findViewById(ViewIds.iv_plate_and_shadow_bg);
        spiritLevelLayout = view.findViewById(ViewIds.parent_spirit_level); // 无障碍聚焦区域的父容器
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes every pending callback, so a queued announcement cannot run
            // against the destroyed view hierarchy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setEnabledState(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        setEnabledState(true);

    }

     @Override
    public void setEnabledState(boolean enabled) {
        // Enable or disable drawing of the level view.
        if (levelView != null) {
            levelView.setDrawingEnabled(enabled);
        }
    }
    /**
     * AnnounceIfFocused.
     * @param announce the msg need to announce
     */
    public void announceIfFocused(String announce) {
        // Speaks only while the level area holds accessibility focus; otherwise the text is
        // dropped, not queued.
        if (spiritLevelLayout.isAccessibilityFocused()) {
            announce(announce);
        }
    }

    public final boolean isLayoutRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Install the View delegate.
     */
    public void installAccessibilityDelegate() {
        // Each call replaces the delegate with a new one; when focus on the level area is cleared,
        // the pending announcement is removed so that stale text is not spoken.
        spiritLevelLayout.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
                super.onInitializeAccessibilityEvent(host, event);
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                    cancelAnnouncement();
                }
            }
        });
    }

    public void onSensorAccuracyChanged(Sensor sensor, int accuracy) {
        // We do not need to implement sensor accuracy. Do nothing.
    }

    public void updateGravity(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }
        // Only gravity events are used; other sensor types are ignored, and nothing happens before
        // the level view is bound.
        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
            if (levelView == null) {
                return;
            }
            // The three axis components are passed in x, y, z order; the level view derives the
            // angles and reports them through the listener set in onActivityCreated.
            levelView.onGravityChanged(event.values[0],
                    event.values[1], event.values[2]);
            Logger.debug(TAG, "Gravity:" + event.values[0] + ","
                    + event.values[1] + "," + event.values[2]);
        }
    }

    /**
     * Cancels the pending announcement.
     */
    public void cancelAnnouncement() {
        handler.removeCallbacks(announceTask);
    }

    /**
     * update view content.
     *
     * @param visibility change view visibility.
     * @param vDegree vDegree information.
     * @param hDegree hDegree information.
     * @param zLevelAngel zLevelAngel.
     */
    public final void updateAngleViews(final int visibility, float vDegree, float hDegree, int zLevelAngel) {
        //宣读字符串
        Logger.debug(TAG, "Vertical = " + String.valueOf(vDegree));
        // The degree also picks the plural form, and the cast truncates any fraction, so 2.9 would
        // select the form for 2.
        String vString = getResources().getQuantityString(PluralIds.vertical_degree,
            (int) vDegree,
            (int) vDegree);
        String hString = getResources().getQuantityString(PluralIds.horizontal_degree,
            (int) hDegree,
            (int) hDegree);

        // The reset-state text reuses the horizontal plural resource, with the z angle already
        // converted for display.
        String zLevelString = getResources().getQuantityString(PluralIds.horizontal_degree,
            zLevelAngel,
            zLevelAngel);

        // numberFormat must be non-null here; the angle listener calls this method only after
        // onActivityCreated has created it.
        if (verticalDirectionView != null) {
            verticalDirectionView.setVisibility(visibility);
            verticalDirectionView.setDegreeText(numberFormat.format(vDegree));
        }
        Logger.debug(TAG, "Horizontal = " + String.valueOf(hDegree));

        if (horizontalDirectionView != null) {
            horizontalDirectionView.setVisibility(visibility);
            horizontalDirectionView.setDegreeText(numberFormat.format(hDegree));
        }
        if (levelNotMoveView != null) {
            levelNotMoveView.setShowCircle(visibility == View.VISIBLE);
        }
        // The content description is updated only in the visible state, so in the reset state it
        // keeps the last tilt text.
        if (horizontalDirectionView != null && verticalDirectionView != null && visibility == View.VISIBLE) {
            levelView.setContentDescription(vString + "，" + hString);
        }
        //判断当前水平仪是在不同的状态来判断字符串的拼装
        readyForAnnouncement = (horizontalDirectionView != null
                && verticalDirectionView != null
                && visibility == View.VISIBLE) ? true : false;
        // Visible state: speak the vertical and horizontal tilt, joined by a full-width comma.
        if (readyForAnnouncement) {
            announceIfFocused(vString + "，" + hString);
            installAccessibilityDelegate();
        }

        //复位状态的宣读
        readyForAnnouncement = (horizontalDirectionView != null
                && verticalDirectionView != null
                && visibility == View.INVISIBLE) ? true : false;
        // Reset state: speak only the z angle text. A GONE visibility matches neither branch and
        // speaks nothing.
        if (readyForAnnouncement) {
            announceIfFocused(zLevelString);
            installAccessibilityDelegate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 气泡view调整大小
        levelView.setWidthAndHeight(newConfig);
        levelNotMoveView.setWidthAndHeight(newConfig);
        verticalDirectionView.updateTextSizes();
        horizontalDirectionView.updateTextSizes();
        updatePlateSize(newConfig);
        updateVerticalBias(newConfig);

    }

    /**
     * 宣读方法的实现，最多延时1000ms后宣读.
     *
     * @param announcement  吐字或者吐句.
     */
    public void announce(String announcement) {
        lastAnnouncement = announcement;
        // Only the newest pending announcement survives. An older queued one is dropped.
        if (announceTask != null) {
            handler.removeCallbacks(announceTask);
        }
        // After the older task is removed, a text equal to the last spoken one is dropped.
        // previousAnnouncement is set only by the runnable, so a removed task never counts as
        // spoken.
        if (lastAnnouncement.equals(previousAnnouncement)) {
            return;
        }
        // Waits until 1000 ms after the expected end of the previous message. For example, if that
        // message was expected to end 500 ms from now, the delay is 1000 + 500 = 1500 ms; if it
        // ended 3000 ms ago, the result is negative and is clamped to 0.
        final long delay = Math.max(ANNOUNCE_DELAY - (
                System.currentTimeMillis() - lastAnnounceTime), 0L);
        announceTask = new Runnable() {
            @Override
            public void run() {
                spiritLevelLayout.announceForAccessibility(lastAnnouncement);
                // Speaking time is estimated at 200 ms per character, so a 12-character text moves
                // lastAnnounceTime 2400 ms into the future.
                final long spokenMessageDuration = lastAnnouncement.length() * 200L;
                final long expectedFocusTime = System.currentTimeMillis()
                        + spokenMessageDuration;
                lastAnnounceTime = expectedFocusTime;
                previousAnnouncement = lastAnnouncement;
            }
        };
        // The text is posted rather than spoken at once, so a newer call within the delay can
        // still replace this one.
        handler.postDelayed(announceTask, delay);
    }

    /**
     * 更新 vertical bias.
     * @param newConfig  The new device configuration.
     */
    public final void updateVerticalBias(Configuration newConfig) {
        if (spiritLevelLayout == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }

        ScreenUtils.determineWindowType(context, newConfig);
        final boolean isTablet = ScreenUtils.isTablet(context);
        final boolean isMediumWindow = ScreenUtils.isMediumWindow(context);
        // Freeform counts only when an activity is attached, the flexible window state is -1 and
        // sFlag is cleared.
        boolean isFreeformMode = (getActivity()) != null && ScreenUtils.getFlexibleWindowState(getActivity()) == -1
                && !ScreenUtils.sFlag;
        // left part need a 0.15f vertical bias offset on big device
        final float bias = isTablet && isFreeformMode && isMediumWindow ? 0.15f
                : 0.22f;

        ViewGroup.LayoutParams params = spiritLevelLayout.getLayoutParams();
        if (!(params instanceof ConstraintLayout.LayoutParams)) {
            return;
        }
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
        // Layout params are reassigned only when the bias changes, so repeated configuration
        // changes with the same result request no extra layout.
        if (lp.verticalBias != bias) {
            lp.verticalBias = bias;
            spiritLevelLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after the views exist; the angle listener skips its update while this is
        // still null.
        numberFormat = NumberFormat.getInstance();
        boolean isRtl = isLayoutRtl();
        horizontalDirectionView.setDegreeTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        verticalDirectionView.setDegreeTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        levelView.setSlopAngleUnitDirection(isRtl ? 1 : 0);
        levelView.setAngleListener(new LayoutChangeListener() {
            @Override
            public void onLayoutChanged(int xAngel, int yAngel, int zAngel, float vDegree, float hDegree, int effectMode) {
                Logger.debug(TAG,
                        "xLevelAngel：" + xAngel + " , yLevelAngel：" + yAngel + " , zLevelAngel: " + zAngel + ",V："
                                + vDegree + ",H：" + hDegree + ",effectMode:" + effectMode);
                // The raw z angle is converted for display according to the effect mode before it
                // reaches updateAngleViews.
                int zLevelAngleFinalShow = GradienterNative.transToTextShowAngle(effectMode, zAngel);
                if (numberFormat != null) {
                    // effect modes 1 and 4 show the angle texts, any other mode is the reset state
                    if (effectMode == 1) {
                        // Mode 1 passes y as the vertical degree and x as the horizontal one; mode
                        // 4 below negates both, so a y of 5 is shown as -5.
                        updateAngleViews(View.VISIBLE, yAngel, xAngel, zLevelAngleFinalShow);
                    } else if (effectMode == 4) {
                        updateAngleViews(View.VISIBLE, -yAngel, -xAngel, zLevelAngleFinalShow);
                    } else {
                        updateAngleViews(View.INVISIBLE, yAngel, xAngel, zLevelAngleFinalShow);
                    }
                }
            }
        });
        horizontalDirectionView.setDirectionText(StringIds.direction_horizontal);
        verticalDirectionView.setDirectionText(StringIds.direction_vertical);
        Configuration config = getResources().getConfiguration();
        updatePlateSize(config);
        updateVerticalBias(config);
        //for pk verti orientation
        String country = config.locale.getCountry();
        // For the PK country code, the vertical view is forced right-to-left and the slope unit
        // direction is reset to 0, overriding the RTL-based setting made above.
        if (!TextUtils.isEmpty(country) && country.equals("PK")) {
            View currentView = getView();
            DirectionViewGroup verticalOrientationView = null;
            if (currentView != null) {
                verticalOrientationView = currentView.findViewById(ViewIds.direction_vertical);
            }
            if (verticalOrientationView != null) {
                verticalOrientationView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
            levelView.setSlopAngleUnitDirection(0);
        }
    }
}
