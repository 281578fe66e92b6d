/*
 * Holds two public, non-final static int animation ids.
 */
package app.resid;

public abstract class AnimIds {

    public static int oppo_push_up_enter = 2130772067;
    public static int oppo_zoom_fade_exit = 2130772068;
}
