package o8;

import android.content.Context;

/** Stand-in for the level-effects renderer's overlay layer (see EffectLayer). */
public class OverlayLayer extends EffectLayer {
    public OverlayLayer(Context context) {
    }
}
