/*
 * Reads optional integer start and end attributes from XML. When both are present, it recolours
 * that character range of the text with the secondary label colour through a ForegroundColorSpan.
 * Callers may also invoke applySpan later with other bounds.
 */
package com.coloros.compass.view;

import app.resid.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.coloros.compass.flat.R;

public final class CustomSpannableTextView extends AppCompatTextView {
    public CustomSpannableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.CustomSpannableTextView);
            int start = obtainStyledAttributes.getInt(StyleableIds.CustomSpannableTextView_start, -1);
            int end = obtainStyledAttributes.getInt(StyleableIds.CustomSpannableTextView_end, -1);
            obtainStyledAttributes.recycle();
            // getText() already holds the XML text here, because the superclass constructor
            // applied it.
            applySpan(start, end);
        }
    }

    public final void applySpan(int start, int end) {
        // -1 is the default for a missing attribute. The range must lie within the text, or
        // setSpan throws.
        if (start != -1 && end != -1) {
            SpannableString spannableString = new SpannableString(getText());
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.coui_color_label_secondary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }
    }
}
