package o8;

import android.content.Context;

/** Stand-in for the level-effects renderer's gradient layer (see EffectLayer). */
public class GradientLayer extends EffectLayer {
    public GradientLayer(Context context) {
    }

    public void updateGravity(float x, float y, float angleA, float angleB) {
    }
}
