/*
 * Holds two public, non-final static int menu ids with consecutive values.
 */
package app.resid;

public abstract class MenuIds {

    public static int main_activity_menu = 2131623936;
    public static int navigation_label_main_menu = 2131623937;
}
