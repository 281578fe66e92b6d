package com.coui.appcompat.couiswitch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** Stand-in for the maker's switch: androidx's SwitchCompat; the bar colour is its track tint when off. */
public class COUISwitch extends SwitchCompat {
    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarUnCheckedColor(int color) {
        setTrackTintList(new ColorStateList(new int[][] {{android.R.attr.state_checked}, {}},
                new int[] {getTrackTintList() != null ? getTrackTintList().getDefaultColor() : color, color}));
    }
}
