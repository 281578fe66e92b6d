package com.coui.appcompat.snackbar;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in for the maker's snack bar: material's Snackbar showing a text for a duration in ms,
 * lifted by a bottom margin, with an optional action.
 */
public class COUISnackBar {
    private final Snackbar snackbar;

    private COUISnackBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static COUISnackBar make(View view, String text, int durationMs, int bottomMargin) {
        Snackbar snackbar = Snackbar.make(view, text, durationMs);
        ViewGroup.LayoutParams params = snackbar.getView().getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
        }
        return new COUISnackBar(snackbar);
    }

    public void show() {
        snackbar.show();
    }

    public void setOnAction(String text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
    }
}
