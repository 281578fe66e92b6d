/*
 * Preference category whose title text color comes from a custom titleColor attribute. The
 * constructor reads that color once from the styled attributes, and every bind applies it to the
 * android.R.id.title view.
 */
package com.coloros.compass.preference;

import app.resid.StyleableIds;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.coui.appcompat.preference.COUIPreferenceCategory;

public final class CustomPreferenceCategory extends COUIPreferenceCategory {
    public int titleColor;

    public CustomPreferenceCategory(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources.Theme theme;
        // With no context or theme the attributes are not read, and titleColor stays 0, which is a
        // fully transparent ARGB value.
        TypedArray typedArray = (context == null || (theme = context.getTheme()) == null) ? null : theme.obtainStyledAttributes(attributeSet, StyleableIds.CustomPreferenceGroup, 0, 0);
        if (typedArray != null) {
            // Falls back to -1, which as an ARGB int is opaque white, when the attribute is
            // absent; the TypedArray has to be recycled after reading.
            this.titleColor = typedArray.getColor(StyleableIds.CustomPreferenceGroup_titleColor, -1);
            typedArray.recycle();
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        View itemView;
        super.onBindViewHolder(holder);
        if (!(holder == null || (itemView = holder.itemView) == null)) {
            TextView textView = (TextView) itemView.findViewById(android.R.id.title);
            if (textView != null) {
                // Applied on every bind because list rows are reused and may still carry another
                // color.
                textView.setTextColor(this.titleColor);
            }
        }
    }
}
