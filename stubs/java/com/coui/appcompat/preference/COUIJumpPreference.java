/*
 * Every constructor only passes its arguments to androidx Preference.
 */
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/** Stand-in for the maker's "go to" preference row: androidx's Preference. */
public class COUIJumpPreference extends Preference {
    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIJumpPreference(Context context) {
        super(context);
    }
}
