/*
 * A COUIJumpPreference subclass that adds no behavior. Each of the four constructors passes its
 * arguments straight to the matching superclass constructor.
 */
package com.coloros.compass.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.preference.COUIJumpPreference;

public class CustomJumpPreference extends COUIJumpPreference {
    public CustomJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CustomJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomJumpPreference(Context context) {
        super(context);
    }

    /**
     * Binding is left entirely to the superclass, so rows look like a plain COUIJumpPreference.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
    }
}
