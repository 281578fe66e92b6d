/*
 * Common contract for keyboard-inset handlers: apply window insets to a panel, cancel running
 * animations, clear the stored offset and set the IME state.
 */
package app.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public abstract class PanelInsetsCallback {

    public abstract void applyInsets(Context context, ViewGroup viewGroup, WindowInsets windowInsets, View view, boolean z);

    public abstract boolean cancelAnimation();

    public abstract void resetOffset();

    public abstract void setImeState(int i);
}
