/*
 * Type 1 gives always-labelled items, any other value auto; MenuView sets a pixel text size on
 * each TextView beneath the bar's first child.
 */
package com.coui.appcompat.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Stand-in for the maker's bottom navigation bar: material's BottomNavigationView. Item layout
 * type 1 (small screens) puts labels under the icons, 0 lets the bar choose.
 */
public class COUINavigationView extends BottomNavigationView {
    public COUINavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemLayoutType(int type) {
        setLabelVisibilityMode(type == 1 ? LABEL_VISIBILITY_LABELED : LABEL_VISIBILITY_AUTO);
    }

    public MenuView getCOUINavigationMenuView() {
        return new MenuView();
    }

    /** The bar's item views. */
    public class MenuView {
        public void setTextSize(int px) {
            setTextSize((ViewGroup) getChildAt(0), px);
        }

        private void setTextSize(ViewGroup group, int px) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
                } else if (child instanceof ViewGroup) {
                    setTextSize((ViewGroup) child, px);
                }
            }
        }
    }
}
