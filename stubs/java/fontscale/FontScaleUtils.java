package fontscale;

/**
 * Stand-in for the maker's font-scale helper: the size grows with the font scale, but never past
 * the level's cap (level 1: 1.0, 2: 1.15, 3: 1.3, higher: 1.5 times the size).
 */
public class FontScaleUtils {
    public static float scaleFontSize(float size, float fontScale, int level) {
        float cap = level <= 1 ? 1f : level == 2 ? 1.15f : level == 3 ? 1.3f : 1.5f;
        return size * Math.min(fontScale, cap);
    }
}
