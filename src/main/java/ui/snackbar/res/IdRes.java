/*
 * Holds view ids for snack bar layouts, each copied from the same-named R.id entry when the class
 * initializes.
 */
package ui.snackbar.res;

public abstract class IdRes {
    public static int bt_notification_snack_bar = R.id.bt_notification_snack_bar;

    /**
     * iv_notification_snack_bar_icon and iv_snack_bar_icon are distinct ids despite their shared
     * suffix.
     */
    public static int iv_notification_snack_bar_close= R.id.iv_notification_snack_bar_close;
    public static int iv_notification_snack_bar_icon= R.id.iv_notification_snack_bar_icon;
    public static int iv_snack_bar_icon= R.id.iv_snack_bar_icon;

    public static int notification_snack_bar_text_layout= R.id.notification_snack_bar_text_layout;

    public static int snack_bar= R.id.snack_bar;
    public static int tv_snack_bar_action= R.id.tv_snack_bar_action;
    public static int tv_snack_bar_content= R.id.tv_snack_bar_content;
    public static int tv_snack_bar_sub_content= R.id.tv_snack_bar_sub_content;



}
