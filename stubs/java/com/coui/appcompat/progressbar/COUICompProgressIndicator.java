package com.coui.appcompat.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for the maker's loading indicator: the platform's indeterminate ProgressBar. */
public class COUICompProgressIndicator extends ProgressBar {
    public COUICompProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
