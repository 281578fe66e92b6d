package o8;

/**
 * Stand-in for the level-effects renderer's layers: each keeps the display mode and shifts it is
 * given, and draws nothing.
 */
public class EffectLayer {
    public int displayMode;
    public int shiftX;
    public int shiftY;
    public int shiftZ;

    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setShift(int x, int y) {
        shiftX = x;
        shiftY = y;
    }

    public void setShiftZ(int z) {
        shiftZ = z;
    }

    public void draw(int textureId) {
    }
}
