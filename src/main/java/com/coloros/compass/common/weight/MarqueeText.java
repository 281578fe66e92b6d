package com.coloros.compass.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.a0_2;

public class MarqueeText extends a0_2 {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
