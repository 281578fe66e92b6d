/*
 * Switch preference that recolors its row on each bind. After the COUI superclass binds the row,
 * the title, the summary and the unchecked switch bar get fixed colors from the app's color
 * resources.
 */
package com.coloros.compass.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import app.resid.ColorIds;

import com.coui.appcompat.couiswitch.COUISwitch;
import com.coui.appcompat.preference.COUISwitchPreference;

public class CustomSwitchPreference extends COUISwitchPreference {
    public CustomSwitchPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Each view lookup is null-checked because a row layout may lack that view; the holder
        // itself is used without a check.
        TextView textView = (TextView) holder.findViewById(android.R.id.title);
        if (textView != null) {
            textView.setTextColor(getContext().getResources().getColor(ColorIds.color_white));
        }
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        if (summary != null) {
            summary.setTextColor(getContext().getResources().getColor(ColorIds.alpha_50_compass_text_color));
        }
        View widgetFrame = holder.findViewById(android.R.id.switch_widget);
        // The instanceof test also covers a missing view, since null is never an instance, and
        // keeps the COUISwitch-only setter off other widget types.
        if (widgetFrame instanceof COUISwitch) {
            ((COUISwitch) widgetFrame).setBarUnCheckedColor(getContext().getColor(ColorIds.color_white_45));
        }
    }
}
