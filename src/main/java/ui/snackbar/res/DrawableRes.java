/*
 * Holds drawable resource ids for menu icons, a snack bar background and a close icon, each copied
 * from the same-named R.drawable entry at class initialization.
 */
package ui.snackbar.res;

public abstract class DrawableRes {
    /**
     * Cancel and save each have three ids: base, _disable and _normal.
     */
    public static int coui_menu_ic_cancel= R.drawable.coui_menu_ic_cancel;
    public static int coui_menu_ic_cancel_disable= R.drawable.coui_menu_ic_cancel_disable;
    public static int coui_menu_ic_cancel_normal= R.drawable.coui_menu_ic_cancel_normal;
    public static int coui_menu_ic_save= R.drawable.coui_menu_ic_save;
    public static int coui_menu_ic_save_disable= R.drawable.coui_menu_ic_save_disable;
    public static int coui_menu_ic_save_normal= R.drawable.coui_menu_ic_save_normal;
    public static int coui_snack_bar_background= R.drawable.coui_snack_bar_background;
    public static int coui_support_menu_item_cover= R.drawable.coui_support_menu_item_cover;
    public static int notification_snackbar_close= R.drawable.notification_snackbar_close;
}
