package o8;

import android.content.Context;
import android.graphics.Typeface;

/** Stand-in for the level-effects renderer's text layer (see EffectLayer). */
public class TextLayer extends EffectLayer {
    public TextLayer(Context context) {
    }

    public void setSlopAngleUnitDirection(int direction) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
