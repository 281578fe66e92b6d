/*
 * Chooses one insets handler at construction, PanelWindowInsetsAnimator on API 30 and above and
 * PanelImeAnimator below, then forwards every call to it unchanged. Callers hold one type whatever
 * the platform level, and the choice never changes afterwards.
 */
package app.panel;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class PanelInsetsHelper {

    public PanelInsetsCallback impl;

    public PanelInsetsHelper() {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new PanelWindowInsetsAnimator();
        } else {
            this.impl = new PanelImeAnimator();
        }
    }

    public void applyInsets(Context context, ViewGroup viewGroup, WindowInsets windowInsets, View view, boolean z) {
        this.impl.applyInsets(context, viewGroup, windowInsets, view, z);
    }

    public boolean cancelAnimation() {
        return this.impl.cancelAnimation();
    }

    public void resetOffset() {
        this.impl.resetOffset();
    }

    public void setImeState(int i) {
        this.impl.setImeState(i);
    }
}
