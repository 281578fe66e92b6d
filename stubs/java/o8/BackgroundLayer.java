package o8;

import android.content.Context;

/** Stand-in for the level-effects renderer's background layer (see EffectLayer). */
public class BackgroundLayer extends EffectLayer {
    public BackgroundLayer(Context context) {
    }

    public void setGravity(float x, float y, float angleA, float angleB) {
    }
}
