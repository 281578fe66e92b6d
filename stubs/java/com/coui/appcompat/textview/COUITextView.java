package com.coui.appcompat.textview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** Stand-in for the maker's text view: androidx's AppCompatTextView. */
public class COUITextView extends AppCompatTextView {
    public COUITextView(Context context) {
        super(context);
    }
}
