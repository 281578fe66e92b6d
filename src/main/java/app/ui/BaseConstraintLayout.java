package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.LayoutContract;

public abstract class BaseConstraintLayout extends ConstraintLayout implements LayoutContract {

    public static boolean initialized;

    // Passes no context or attributes to the parent
    protected BaseConstraintLayout() {
        // Both context and attribute set are null here.
        super(null, null);
    }
}
