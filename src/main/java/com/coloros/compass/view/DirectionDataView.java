/*
 * Inflates the direction layout and, for each integer heading passed to updateDegree, shows one of
 * eight localized direction names. The number itself goes into text views that the caller
 * supplies. updateDegree compares the heading with lastDegree through getQuadrantTransition. It
 * vibrates on linear-motor devices and notifies a sound listener at each 30-degree mark or
 * quadrant crossing, and it colours the texts with the highlight colour when that event is at
 * north. The accessibility text combines degree and direction name. It is set as a content
 * description or spoken through Handler posts that scheduleAnnouncement spaces apart, and
 * detaching clears pending posts.
 */
package com.coloros.compass.view;

import app.resid.ColorIds;
import app.resid.DimenIds;
import app.resid.LayoutIds;
import app.resid.PluralIds;
import app.resid.StringIds;
import app.resid.ViewIds;
import responsive.ui.ResponsiveUIUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.coloros.compass.flat.CompassApplication;

import java.text.NumberFormat;

import theme.ThemeColorUtils;
import com.coloros.compass.flat.R;
import app.altitude.DeviceUtils;
import app.altitude.Logger;
import app.altitude.ScreenRatio;
import app.altitude.ScreenUtils;

public class DirectionDataView extends RelativeLayout {

    public LayoutInflater layoutInflater;// 加载器

    public TextView angleTextView;

    /**
     * Previous heading, -1 until the first sound-enabled update; read by getQuadrantTransition.
     */
    public int lastDegree = -1;

    public String degreeSymbol;

    public NumberFormat numberFormat;

    /**
     * Eight names clockwise from north, so even indices are cardinal and odd ones intercardinal.
     */
    public String[] compassDirections;

    /**
     * Quadrants 0 (0 to 89) and 3 (270 to 359) border north; a move between them counts as
     * crossing 0.
     */
    public int startQuadrant = 0;

    public int endQuadrant = 3;

    // 无障碍 start
    public boolean playSoundAndVibrate = true;
    /**
     * Bound to the constructing thread's Looper, so announcements run on that thread.
     */
    public Handler handler = new Handler();
    public Runnable announceRunnable;
    public String pendingAnnouncement;
    /**
     * Set to the estimated end of the last spoken announcement, not its start.
     */
    public long lastAnnounceTime = 0;
    // 无障碍 end
    public final int highlightColor;

    public final int normalColor;

    public DirectionDataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 加载视图
        layoutInflater = ((Activity) context).getLayoutInflater();
        layoutInflater.inflate(LayoutIds.direction_layout, this);
        angleTextView = findViewById(ViewIds.angle_text);

        int textSize = CompassApplication.isEnabled() ? DimenIds.direction_data_view_text_size_in : DimenIds.direction_data_view_text_size;
        // Burmese or unfolded layouts take the Burmese size ahead of the isEnabled choice computed
        // above.
        if (DeviceUtils.isBurmeseLocale() || ResponsiveUIUtils.obtainInstance().isUnfolded(context)) {
            DeviceUtils.setSuitableFontSize(
                    angleTextView,
                    this.getContext().getApplicationContext(),
                    DimenIds.direction_data_view_text_size_in_burmese,
                    0x2);
        } else {
            DeviceUtils.setSuitableFontSize(
                    angleTextView,
                    this.getContext().getApplicationContext(),
                    textSize,
                    0x2);
        }

        degreeSymbol = "°";
        numberFormat = NumberFormat.getInstance();
        Resources resources = context.getResources();
        compassDirections = new String[]{
                 resources.getString(StringIds.north),
                 resources.getString(StringIds.north_east),
                 resources.getString(StringIds.east),
                 resources.getString(StringIds.south_east),
                 resources.getString(StringIds.south),
                 resources.getString(StringIds.south_west),
                 resources.getString(StringIds.west),
                 resources.getString(StringIds.north_west)
        };

        this.highlightColor = resources.getColor(ColorIds.red_scale_color, getContext().getTheme());
        this.normalColor = ThemeColorUtils.getAttrColor(context, R.attr.couiColorLabelPrimary);
    }

    public void setTextSize(Configuration configuration) {
        int  direction_data_view_text_size = DimenIds.direction_data_view_text_size;
        // A 1:3 screen ratio wins here, then isEnabled, then Burmese or unfolded, else the default
        // size.
        if (ScreenUtils.getRatioType(getContext(),configuration) == ScreenRatio.RATIO_1_3) {
            direction_data_view_text_size = DimenIds.angle_text_view_text_size;
        } else if (CompassApplication.isEnabled()) {
            direction_data_view_text_size = DimenIds.direction_data_view_text_size_in;
        } else if (DeviceUtils.isBurmeseLocale() || ResponsiveUIUtils.obtainInstance().isUnfolded(getContext())) {
            direction_data_view_text_size = DimenIds.direction_data_view_text_size_in_burmese;
        }
        angleTextView.getPaint().setFakeBoldText(true);
        DeviceUtils.setSuitableFontSize(
                angleTextView,
                this.getContext().getApplicationContext(),
                direction_data_view_text_size,
                0x2);
    }

    public void setTextSize(int dimenId) {
        DeviceUtils.setSuitableFontSize(
                angleTextView,
                this.getContext().getApplicationContext(),
                dimenId,
                0x2);
    }

    /**
     * 更新角度
     *
     * @param degreeData       当前角度
     * @param degreeTextView   角度数值容器
     * @param degreeSymbolView 度符号容器
     */
    public void updateDegree(int degreeData, TextView degreeTextView, TextView degreeSymbolView) {
        // Within each 90-degree band, offsets 23 to 67 give an intercardinal name and the rest
        // give a cardinal one. E.g. 350 has offset 80 and shifts to -10, so (12 / 90) * 2 = 0
        // gives north; 100 gives (122 / 90) * 2 = 2, east.
        int degreeMod = degreeData % 90;
        if (degreeMod > 67 || degreeMod < 23) {
            int degreeValue = (degreeData + 22) >= 360 ? degreeData - 360 : degreeData;
            int index = ((degreeValue + 22) / 90) * 2;
            // An out-of-range index returns before the number, the colours or lastDegree are
            // touched.
            if (index < 0 || index >= compassDirections.length) {
                return;
            }
            angleTextView.setText(compassDirections[index]);
        } else {
            int adjustedDegree = degreeData - 23 < 0 ? degreeData + 360 : degreeData;
            // E.g. 45 gives (22 / 90) * 2 + 1 = 1, north-east, and 300 gives (277 / 90) * 2 + 1 =
            // 7, north-west.
            int index = ((adjustedDegree - 23) / 90) * 2 + 1;
            if (index < 0 || index >= compassDirections.length) {
                return;
            }
            angleTextView.setText(compassDirections[index]);
        }

        Logger.debugWithDefaultTag("DirectionDataView degree:" + degreeData);
        degreeTextView.setText(numberFormat.format((long) degreeData));

        // Names longer than three characters switch to a smaller dimension; shorter names keep
        // whatever size was set before.
        if (angleTextView.getText().length() > 3) {
            DeviceUtils.setSuitableFontSize(angleTextView,
                    getContext().getApplicationContext(),
                    DimenIds.direction_data_view_text_length_more_then_4,
                    0x2);
        }

        // With sound and vibration off, the method stops here, so the colours and lastDegree keep
        // their previous values.
        if (!playSoundAndVibrate) return;

        int vibrateDegree = -1;
        int transitionResult = getQuadrantTransition(degreeData);
        // Any exact multiple of 30 fires, even with no crossing. Otherwise a quadrant change
        // between updates stands in for a skipped mark; e.g. 358 then 2 gives case 2, treated as
        // 0.
        if (degreeData % 30 == 0) {
            vibrateDegree = degreeData;
        } else {
            switch (transitionResult) {
                case 0:
                    vibrateDegree = -1;
                    break;
                case 1:
                    vibrateDegree = 90; // 普通跨越按90°处理
                    break;
                case 2:
                    vibrateDegree = 0;
                    break;
            }
        }
        if (vibrateDegree != -1) {
            if (DeviceUtils.isLinearmotorSupported(this.getContext())) {
                vibrateForDegree(vibrateDegree);
            }
            dispatchSoundEffect(vibrateDegree);
        }
        // Only a north event gets the highlight colour; the next update without one switches back
        // to the normal colour.
        int color = vibrateDegree == 0 ? highlightColor : normalColor;
        angleTextView.setTextColor(color);
        degreeSymbolView.setTextColor(color);
        degreeTextView.setTextColor(color);
        lastDegree = degreeData;
    }

    /**
     * 0, 90, 180 and 270 call onCardinalDegree, and the other multiples of 30 call
     * onIntercardinalDegree. Any other value, or a null listener, does nothing.
     */
    public final void dispatchSoundEffect(int degree) {
        SoundEffectListener listener = this.soundEffectListener;
        if (listener == null) {
            return;
        }
        switch (degree) {
            case 0:
            case 90:
            case 180:
            case 270:
                listener.onCardinalDegree();
                break;
            case 30:
            case 60:
            case 120:
            case 150:
            case 210:
            case 240:
            case 300:
            case 330:
                listener.onIntercardinalDegree();
                break;
        }
    }

    /**
     * Returns 0 with no earlier heading, or when the earlier one sat on a multiple of 90, whose
     * mark already fired. Otherwise it returns 2 for a move between quadrants 0 and 3 and 1 for
     * any other quadrant change; e.g. 89 then 91 gives 1.
     */
    public final int getQuadrantTransition(int currentDegree) {
        if (lastDegree == -1) {
            return 0;
        }

        if (lastDegree % 90 == 0) {
            return 0;
        }
        int lastQuadrant = lastDegree / 90;
        int currentQuadrant = currentDegree / 90;

        if (lastQuadrant != currentQuadrant) {
            if ((lastQuadrant == startQuadrant && currentQuadrant == endQuadrant) ||
                    (lastQuadrant == endQuadrant && currentQuadrant == startQuadrant)) {
                return 2; // 完整跨越(0°/360°)
            }
            return 1; // 普通跨越
        }
        return 0; // 未跨越
    }

    public final void vibrateForDegree(int degree) {
        // North passes a different vibrate2 argument from the other three cardinals; the other
        // multiples of 30 do not vibrate.
        switch (degree) {
            case 0:
                DeviceUtils.vibrate2(getContext(), 69, false);
                break;
            case 90:
            case 180:
            case 270:
                DeviceUtils.vibrate2(getContext(), 0, false);
                break;
        }
    }

    public void updateContentDescription(ConstraintLayout constraintLayout, int degree) {
        String text = this.angleTextView.getText().toString();
        // The degree picks the plural form and is the first format argument, followed by the
        // current direction name, so call this after updateDegree.
        constraintLayout.setContentDescription(getResources().getQuantityString(PluralIds.direction_degree, degree, degree, text));
    }

    public void cancelPendingAnnouncement() {
        handler.removeCallbacks(announceRunnable);
    }

    public void scheduleAnnouncement(int degree) {
        String text = this.angleTextView.getText().toString();
        // Overwritten on each call; the runnable reads the field when it runs.
        pendingAnnouncement = getResources().getQuantityString(PluralIds.direction_degree, degree, degree, text);

        // Only the newest request stays queued.
        if (announceRunnable != null) {
            handler.removeCallbacks(announceRunnable);
        }
        // Waits until one second after lastAnnounceTime, or runs at once if that has passed. E.g.
        // a 20-character announcement sets lastAnnounceTime 4000 ms ahead, so a request 1000 ms
        // later is delayed 4000 ms.
        long delay = Math.max(1000 - (System.currentTimeMillis() - lastAnnounceTime), 0);
        announceRunnable = new Runnable() {
            @Override
            public void run() {
                String pendingAnnouncement = DirectionDataView.this.pendingAnnouncement;
                DirectionDataView.this.angleTextView.announceForAccessibility(pendingAnnouncement);
                // Estimates the end of speech at 200 ms per character.
                long currentTimeMillis = (((long) pendingAnnouncement.length()) * 200) + System.currentTimeMillis();
                DirectionDataView.this.lastAnnounceTime = currentTimeMillis;
            }
        };
        handler.postDelayed(announceRunnable, delay);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理Handler
        if (handler != null) {
            // Drops any queued announcement, so nothing is spoken after the view leaves the
            // window.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Also gates lastDegree tracking and the text colours, since updateDegree returns before them
     * when this is false.
     */
    public void setNeedPlaySoundAndVibrate(boolean flag) {
        this.playSoundAndVibrate = flag;
    }

    /**
     * May stay null, in which case dispatchSoundEffect does nothing.
     */
    public DirectionDataView.SoundEffectListener soundEffectListener;

    public void setSoundEffectListener(DirectionDataView.SoundEffectListener listener) {
        this.soundEffectListener = listener;
    }

    public interface SoundEffectListener {
        void onCardinalDegree();

        void onIntercardinalDegree();
    }
}
