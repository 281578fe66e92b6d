package com.coui.appcompat.grid;

import android.content.Context;

/** Stand-in for the maker's responsive-grid helper: a width below 600 dp is a small screen. */
public class COUIResponsiveUtils {
    public static boolean isSmallScreen(Context context, int widthPx) {
        return widthPx / context.getResources().getDisplayMetrics().density < 600;
    }
}
