package com.coui.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Stand-in for the maker's clickable list row: a horizontal LinearLayout. */
public class ListSelectedItemLayout extends LinearLayout {
    public ListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
