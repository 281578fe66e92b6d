/*
 * A text view that always reports itself as focused.
 */
package com.coloros.compass.common.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeText extends AppCompatTextView {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TextView runs marquee scrolling only for a focused or selected view, so this keeps scrolling
     * active without real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
