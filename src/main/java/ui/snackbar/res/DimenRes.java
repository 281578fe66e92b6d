/*
 * Holds dimension resource ids for the snack bar, the notification snack bar and the support menu
 * as public static int fields in an abstract holder. Each field copies the same-named R.dimen
 * entry when the class first initializes. The stored value is the id, not a size, so the actual
 * dimension still has to be looked up from resources. The fields are not final, so a reassignment
 * is seen by every later reader.
 */
package ui.snackbar.res;

/**
 * Abstract with only static members, so nothing creates an instance and all readers share one set
 * of values.
 */
public abstract class DimenRes {
    /**
     * The coui_notification_snack_bar_* fields cover close (end, padding, start, top, width), icon
     * and text offsets. They are separate ids from the coui_snack_bar_* fields below, even where
     * the suffixes match.
     */
    public static int coui_notification_snack_bar_close_end = R.dimen.coui_notification_snack_bar_close_end;
    public static int coui_notification_snack_bar_close_padding = R.dimen.coui_notification_snack_bar_close_padding;
    public static int coui_notification_snack_bar_close_start = R.dimen.coui_notification_snack_bar_close_start;
    public static int coui_notification_snack_bar_close_top = R.dimen.coui_notification_snack_bar_close_top;
    public static int coui_notification_snack_bar_close_width = R.dimen.coui_notification_snack_bar_close_width;
    /**
     * Icon sizes come as horizontal and vertical width/height pairs, four ids in all. These are
     * apart from the single coui_notification_snack_bar_icon_width, so each orientation has its
     * own width and height.
     */
    public static int coui_notification_snack_bar_horizontal_icon_height = R.dimen.coui_notification_snack_bar_horizontal_icon_height;
    public static int coui_notification_snack_bar_horizontal_icon_width = R.dimen.coui_notification_snack_bar_horizontal_icon_width;
    public static int coui_notification_snack_bar_icon_end = R.dimen.coui_notification_snack_bar_icon_end;
    public static int coui_notification_snack_bar_icon_width = R.dimen.coui_notification_snack_bar_icon_width;
    public static int coui_notification_snack_bar_layout_margin_end = R.dimen.coui_notification_snack_bar_layout_margin_end;
    public static int coui_notification_snack_bar_sub_content_top = R.dimen.coui_notification_snack_bar_sub_content_top;
    public static int coui_notification_snack_bar_vertical_icon_height = R.dimen.coui_notification_snack_bar_vertical_icon_height;
    public static int coui_notification_snack_bar_vertical_icon_width = R.dimen.coui_notification_snack_bar_vertical_icon_width;
    /**
     * Action margins and paddings have *_tiny variants beside the regular ones. The single_lines
     * bottom margin exists only in its tiny form.
     */
    public static int coui_snack_bar_action_margin_bottom_multi_lines = R.dimen.coui_snack_bar_action_margin_bottom_multi_lines;
    public static int coui_snack_bar_action_margin_bottom_multi_lines_tiny = R.dimen.coui_snack_bar_action_margin_bottom_multi_lines_tiny;
    public static int coui_snack_bar_action_margin_bottom_single_lines_tiny = R.dimen.coui_snack_bar_action_margin_bottom_single_lines_tiny;
    public static int coui_snack_bar_action_margin_horizontal_end = R.dimen.coui_snack_bar_action_margin_horizontal_end;
    public static int coui_snack_bar_action_margin_horizontal_start = R.dimen.coui_snack_bar_action_margin_horizontal_start;
    public static int coui_snack_bar_action_margin_top_horizontal = R.dimen.coui_snack_bar_action_margin_top_horizontal;
    public static int coui_snack_bar_action_margin_top_horizontal_tiny = R.dimen.coui_snack_bar_action_margin_top_horizontal_tiny;
    public static int coui_snack_bar_action_margin_top_multi_lines = R.dimen.coui_snack_bar_action_margin_top_multi_lines;
    public static int coui_snack_bar_action_margin_vertical = R.dimen.coui_snack_bar_action_margin_vertical;
    public static int coui_snack_bar_action_max_width = R.dimen.coui_snack_bar_action_max_width;
    public static int coui_snack_bar_action_multi_line_content_long_interval = R.dimen.coui_snack_bar_action_multi_line_content_long_interval;
    public static int coui_snack_bar_action_multi_line_interval = R.dimen.coui_snack_bar_action_multi_line_interval;
    public static int coui_snack_bar_action_padding_tiny = R.dimen.coui_snack_bar_action_padding_tiny;
    /**
     * Three radius ids exist here: background_radius, radius and radius_single_line. Each resolves
     * to its own R.dimen entry.
     */
    public static int coui_snack_bar_background_radius = R.dimen.coui_snack_bar_background_radius;
    public static int coui_snack_bar_button_width = R.dimen.coui_snack_bar_button_width;
    /**
     * Horizontal child margins have no_icon forms for end and start. Vertical child margins vary
     * instead by multi_lines, multi_lines_bottom and tiny.
     */
    public static int coui_snack_bar_child_margin_horizontal_end = R.dimen.coui_snack_bar_child_margin_horizontal_end;
    public static int coui_snack_bar_child_margin_horizontal_no_icon_end = R.dimen.coui_snack_bar_child_margin_horizontal_no_icon_end;
    public static int coui_snack_bar_child_margin_horizontal_no_icon_start = R.dimen.coui_snack_bar_child_margin_horizontal_no_icon_start;
    public static int coui_snack_bar_child_margin_horizontal_start = R.dimen.coui_snack_bar_child_margin_horizontal_start;
    public static int coui_snack_bar_child_margin_vertical = R.dimen.coui_snack_bar_child_margin_vertical;
    public static int coui_snack_bar_child_margin_vertical_multi_lines = R.dimen.coui_snack_bar_child_margin_vertical_multi_lines;
    public static int coui_snack_bar_child_margin_vertical_multi_lines_bottom = R.dimen.coui_snack_bar_child_margin_vertical_multi_lines_bottom;
    public static int coui_snack_bar_child_margin_vertical_tiny = R.dimen.coui_snack_bar_child_margin_vertical_tiny;
    public static int coui_snack_bar_context_margin_start_with_icon = R.dimen.coui_snack_bar_context_margin_start_with_icon;
    public static int coui_snack_bar_icon_height = R.dimen.coui_snack_bar_icon_height;
    public static int coui_snack_bar_icon_margin_top_horizontal = R.dimen.coui_snack_bar_icon_margin_top_horizontal;
    public static int coui_snack_bar_icon_width = R.dimen.coui_snack_bar_icon_width;
    public static int coui_snack_bar_layout_margin_tiny = R.dimen.coui_snack_bar_layout_margin_tiny;
    public static int coui_snack_bar_margin_bottom = R.dimen.coui_snack_bar_margin_bottom;
    /**
     * coui_snack_bar_max_width and coui_snack_bar_width are separate ids, as is
     * coui_snack_bar_action_max_width above.
     */
    public static int coui_snack_bar_max_width = R.dimen.coui_snack_bar_max_width;
    public static int coui_snack_bar_off_screen_width_offset = R.dimen.coui_snack_bar_off_screen_width_offset;
    public static int coui_snack_bar_padding_ver = R.dimen.coui_snack_bar_padding_ver;
    public static int coui_snack_bar_radius = R.dimen.coui_snack_bar_radius;
    public static int coui_snack_bar_radius_single_line = R.dimen.coui_snack_bar_radius_single_line;
    public static int coui_snack_bar_shadow_size = R.dimen.coui_snack_bar_shadow_size;
    public static int coui_snack_bar_width = R.dimen.coui_snack_bar_width;
    /**
     * The last ten fields, coui_support_menu_*, give item, padding, text and width ids for the
     * support menu. None of them depends on the snack bar fields.
     */
    public static int coui_support_menu_item_height = R.dimen.coui_support_menu_item_height;
    public static int coui_support_menu_item_textsize = R.dimen.coui_support_menu_item_textsize;
    public static int coui_support_menu_item_width = R.dimen.coui_support_menu_item_width;
    public static int coui_support_menu_padding_bottom = R.dimen.coui_support_menu_padding_bottom;
    public static int coui_support_menu_padding_top = R.dimen.coui_support_menu_padding_top;
    public static int coui_support_menu_text_max_length = R.dimen.coui_support_menu_text_max_length;
    public static int coui_support_menu_text_padding_side = R.dimen.coui_support_menu_text_padding_side;
    public static int coui_support_menu_text_padding_top = R.dimen.coui_support_menu_text_padding_top;
    public static int coui_support_menu_view_padding_bottom = R.dimen.coui_support_menu_view_padding_bottom;
    public static int coui_support_menu_width = R.dimen.coui_support_menu_width;
}
