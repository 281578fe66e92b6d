/*
 * Holds color resource ids for snack bar and support menu parts as public static int fields. Each
 * is copied from the same-named R.color entry when the class first initializes.
 */
package ui.snackbar.res;

public abstract class ColorRes {
    public static int coui_menu_icon_color = R.color.coui_menu_icon_color;
    public static int coui_snack_bar_action_text_color = R.color.coui_snack_bar_action_text_color;
    public static int coui_snack_bar_action_text_disable = R.color.coui_snack_bar_action_text_disable;
    public static int coui_snack_bar_action_text_enable = R.color.coui_snack_bar_action_text_enable;
    /**
     * The action text fields (_selector, _color, _enable, _disable) are four distinct ids, and the
     * class does not relate them to one another.
     */
    public static int coui_snack_bar_action_text_selector = R.color.coui_snack_bar_action_text_selector;
    public static int coui_snack_bar_background = R.color.coui_snack_bar_background;
    public static int coui_snack_bar_background_color = R.color.coui_snack_bar_background_color;
    public static int coui_snack_bar_background_shadow_color = R.color.coui_snack_bar_background_shadow_color;
    public static int coui_support_menu_textcolor_normal = R.color.coui_support_menu_textcolor_normal;
    public static int coui_support_menu_textcolor_select = R.color.coui_support_menu_textcolor_select;
    public static int icon_tint = R.color.icon_tint;
}
