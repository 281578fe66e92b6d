package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.coloros.compass.flat.R;

/**
 * Stand-in for the maker's preference group header: a title and, at the end, a widget frame. Its
 * widget (a layout with a TextView and an ImageView, set by setWidgetLayoutResource) shows a text
 * and an icon, takes a click listener and hands its view out once bound.
 */
public class COUIPreferenceCategory extends PreferenceCategory {
    private String widgetText;
    private int widgetIcon;
    private View.OnClickListener widgetClickListener;
    private WidgetViewListener widgetViewListener;

    public COUIPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.coui_preference_category);
    }

    public void setWidgetText(String text) {
        widgetText = text;
        notifyChanged();
    }

    public void setWidgetIcon(int drawableRes) {
        widgetIcon = drawableRes;
        notifyChanged();
    }

    public void setWidgetViewListener(WidgetViewListener listener) {
        widgetViewListener = listener;
        notifyChanged();
    }

    public void setWidgetClickListener(View.OnClickListener listener) {
        widgetClickListener = listener;
        notifyChanged();
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View widget = holder.findViewById(android.R.id.widget_frame);
        if (widget == null) {
            return;
        }
        widget.setVisibility(View.VISIBLE);
        TextView text = widget.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(widgetText);
        }
        ImageView icon = widget.findViewById(android.R.id.icon1);
        if (icon != null && widgetIcon != 0) {
            icon.setImageResource(widgetIcon);
        }
        widget.setOnClickListener(widgetClickListener);
        if (widgetViewListener != null) {
            widgetViewListener.onWidgetView(widget);
        }
    }

    public interface WidgetViewListener {
        void onWidgetView(View view);
    }
}
