/*
 * Shows a compass heading as a degree number, a degree sign and a direction label, all inflated
 * from one layout into this ConstraintLayout. Construction binds the three text views and sizes
 * them through updateTextSizes. It then changes the degree view's padding for the MM and ZG
 * country checks. Both degree views share the one dimension resource that resolveTextSizeRes
 * picks. Callers then update the text through setDegreeText, setDegreeTextDirection and
 * setDirectionText.
 */
package com.coloros.compass.view;

import app.resid.DimenIds;
import app.resid.LayoutIds;
import app.resid.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.altitude.DeviceUtils;
import app.altitude.ScreenRatio;
import app.altitude.ScreenUtils;

public class DirectionViewGroup extends ConstraintLayout {
    public TextView mDegreeSign;
    public TextView mDegreeTextView;
    public TextView mDirectionTextView;

    public DirectionViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(LayoutIds.direction_group_layout, this);
        mDirectionTextView = (TextView) findViewById(ViewIds.direction_text_view);
        mDegreeTextView = (TextView) findViewById(ViewIds.direction_degree_text_view);
        mDegreeSign = (TextView) findViewById(ViewIds.degree_sign_view);
        updateTextSizes();
        mDegreeTextView.getPaint().setAntiAlias(true);
        mDegreeSign.getPaint().setAntiAlias(true);
        // For MM the same offset is added above and below the degree number; for ZG it is added
        // only at the bottom; any other country leaves the padding untouched.
        if (DeviceUtils.isCountry(getContext(), "MM")) {
            int i = getResources().getDimensionPixelOffset(DimenIds.degree_text_view_padding_my);
            mDegreeTextView.setPadding(0, i, 0, i);
            getResources().getDimensionPixelOffset(DimenIds.theodolite_degree_text_view_my);
        } else if (DeviceUtils.isCountry(getContext(), "ZG")) {
            int i = getResources().getDimensionPixelOffset(DimenIds.theodolite_degree_text_view_zg);
            mDegreeTextView.setPadding(0, 0, 0, i);
        }
    }

    /**
     * The checks run in a fixed order and the first match wins, so tablet cases shadow phone cases
     * and the sFlag-plus-Burmese tablet case is tested before the ratio check. For example, a
     * Burmese-locale tablet with sFlag false and a ratio other than RATIO_1_7 falls through to
     * direction_data_view_text_size_table_burmese.
     */
    public final int resolveTextSizeRes(Context context) {
        boolean isTablet = ScreenUtils.isTablet(context);
        boolean isSoVersion = ScreenUtils.sFlag;
        boolean isBurmese = DeviceUtils.isBurmeseLocale();
        if (isTablet && isSoVersion && isBurmese) {
            return DimenIds.direction_data_view_text_size_table_in_burmese;
        }
        if (isTablet && ScreenUtils.getRatioType(getContext(), getResources().getConfiguration()) == ScreenRatio.RATIO_1_7) {
            return DimenIds.direction_data_view_text_size_table_in;
        }
        if (isTablet && isBurmese) {
            return DimenIds.direction_data_view_text_size_table_burmese;
        }
        if (isTablet) {
            return DimenIds.level_degree_text_size_table;
        }
        if (isSoVersion && isBurmese) {
            return DimenIds.direction_data_view_text_size_in_burmese;
        }
        if (isSoVersion) {
            return DimenIds.direction_data_view_text_size_in;
        }
        if (isBurmese) {
            return DimenIds.direction_data_view_text_size_burmese;
        }
        return DimenIds.direction_data_view_text_size;
    }

    /**
     * Must run after initViews has bound the three views, because every branch dereferences them.
     */
    public void updateTextSizes() {
        int textSizeRes = resolveTextSizeRes(getContext());
        DeviceUtils.setSuitableFontSize(mDegreeSign, getContext(), textSizeRes, 2);
        DeviceUtils.setSuitableFontSize(mDegreeTextView, getContext(), textSizeRes, 2);
        // directionTextSize = 16/36 * digit_textSize, only keep one ratio.
        if (ScreenUtils.isTablet(getContext()) && !ScreenUtils.sFlag) {
            DeviceUtils.setSuitableFontSize(mDirectionTextView, getContext(), DimenIds.level_direction_text_size_table, 2);
        } else {
            // Reads the degree size applied just above, so it must follow those calls; a 72 px
            // degree number gives 72 × 0.4444 ≈ 32 px.
            mDirectionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDegreeTextView.getTextSize() * 0.4444f);
        }
    }

    public void setDegreeText(String text) {
        // The text goes through DeviceUtils.wrapWithBidiMarks before it is shown.
        mDegreeTextView.setText(DeviceUtils.wrapWithBidiMarks(text));
    }

    public void setDegreeTextDirection(int textDirection) {
        mDegreeTextView.setTextDirection(textDirection);
        mDegreeSign.setTextDirection(textDirection);
    }

    /**
     * direction goes to TextView.setText(int), so it must be a string resource id, not a heading
     * value.
     */
    public void setDirectionText(int direction) {
        mDirectionTextView.setText(direction);
    }
}
