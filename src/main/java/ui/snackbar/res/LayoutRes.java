/*
 * Holds four layout resource ids, an item layout and a show layout for both the plain and the
 * notification snack bar, copied from R.layout at class initialization.
 */
package ui.snackbar.res;

public abstract class LayoutRes {

    public static int coui_notification_snack_bar_item = R.layout.coui_notification_snack_bar_item;
    public static int coui_notification_snack_bar_show_layout= R.layout.coui_notification_snack_bar_show_layout;
    public static int coui_snack_bar_item= R.layout.coui_snack_bar_item;
    public static int coui_snack_bar_show_layout= R.layout.coui_snack_bar_show_layout;

}
