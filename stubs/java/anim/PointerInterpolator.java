package anim;

import android.view.animation.PathInterpolator;

/** Stand-in for the maker's pointer motion curve: an ease-out curve. */
public class PointerInterpolator extends PathInterpolator {
    public PointerInterpolator() {
        super(0.3f, 0f, 0.1f, 1f);
    }
}
