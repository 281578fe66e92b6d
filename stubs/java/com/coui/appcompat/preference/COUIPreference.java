/*
 * Applies a set title colour to the title view on each bind.
 */
package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/** Stand-in for the maker's preference row: androidx's Preference with a settable title colour. */
public class COUIPreference extends Preference {
    private Integer titleColor;

    public COUIPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleColor(int color) {
        titleColor = color;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        if (title != null && titleColor != null) {
            title.setTextColor(titleColor);
        }
    }
}
