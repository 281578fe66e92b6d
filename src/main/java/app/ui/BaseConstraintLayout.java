/*
 * Abstract ConstraintLayout base implementing LayoutContract; its constructor only forwards
 * context and attributes, and every subclass shares the static initialized flag.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.LayoutContract;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {

    public static boolean initialized;

    protected BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
