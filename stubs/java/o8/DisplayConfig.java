package o8;

/** Stand-in for the level-effects renderer's shared settings: the content size and a font cache. */
public class DisplayConfig {
    public static int contentSize;
    public static Object fontCache;
}
