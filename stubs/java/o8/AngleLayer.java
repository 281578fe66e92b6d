package o8;

import android.content.Context;

import app.listener.LayoutChangeListener;

/** Stand-in for the level-effects renderer's angle layer (see EffectLayer). */
public class AngleLayer extends EffectLayer {
    public AngleLayer(Context context) {
    }

    public LayoutChangeListener angleListener;

    public void setAngleListener(LayoutChangeListener listener) {
        angleListener = listener;
    }
}
