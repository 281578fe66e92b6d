/*
 * Exposes string resource ids as public static int fields of an abstract holder class. Each field
 * is set from the R.string entry of the same name when the class is first initialized, in textual
 * order. No initializer reads another field, so the fields are independent of each other. Callers
 * read a field here instead of naming R.string directly. The fields are not final, so any code may
 * reassign one, and every later reader then sees the new value.
 */
package app.res;

/**
 * Abstract, so it cannot be created with new. It has no instance state and every member is static,
 * so a subclass would share these same fields rather than get its own copies.
 */
public abstract class StringRes {

    /**
     * Each initializer copies one id during class initialization, and a field whose name has no
     * matching R.string entry fails to compile at its own line. Fields follow case-sensitive name
     * order: abc comes before abc_action_bar_home_description, and kiloByteSpeed comes before
     * kilobyteShort.
     */
    public static int abc = R.string.abc;
    public static int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static int abc_action_mode_done = R.string.abc_action_mode_done;
    public static int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    /**
     * abc_capital_off and abc_capital_on are separate ids from switch_off/switch_on and
     * v7_preference_off/v7_preference_on further down, so editing one pair's entries leaves the
     * other pairs unchanged.
     */
    public static int abc_capital_off = R.string.abc_capital_off;
    public static int abc_capital_on = R.string.abc_capital_on;
    /**
     * The nine abc_menu_*_shortcut_label fields, alt through sym, each map to their own id. Adding
     * another label means adding both the R.string entry and a field here.
     */
    public static int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static int abc_search_hint = R.string.abc_search_hint;
    /**
     * The abc_searchview_description_* fields have support_abc_searchview_description_*
     * counterparts near the end of the class with distinct R.string entries, so each set must be
     * kept in step on its own. Only the abc_ set has a query entry.
     */
    public static int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * search_menu_title is the one field out of name order, sitting at the end of the abc_ block.
     * Moving it would change nothing, because no initializer depends on another.
     */
    public static int search_menu_title = R.string.search_menu_title;

    /**
     * Name order resumes here. appbar_scrolling_view_behavior, bottom_sheet_behavior and the
     * fab_transformation_*_behavior fields below hold plain int string ids like every other field
     * in this class.
     */
    public static int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    public static int bottom_recommended_header_title = R.string.bottom_recommended_header_title;
    public static int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    public static int bottomsheet_action_expand_halfway = R.string.bottomsheet_action_expand_halfway;
    /**
     * Byte-unit ids come in two series, with a *Short field and a *Speed field for each of byte,
     * kilo, mega, giga, tera and peta, spread through the class by name order. Casing differs
     * between the series (kilobyteShort but kiloByteSpeed), so any code that picks a field per
     * unit must match each name exactly. Both series stop at peta, so no field exists for a larger
     * unit.
     */
    public static int byteShort = R.string.byteShort;
    public static int byteSpeed = R.string.byteSpeed;
    public static int character_counter_content_description = R.string.character_counter_content_description;
    public static int character_counter_overflowed_content_description = R.string.character_counter_overflowed_content_description;
    public static int character_counter_pattern = R.string.character_counter_pattern;
    public static int clear_text_end_icon_content_description = R.string.clear_text_end_icon_content_description;

    /**
     * The coui_ fields hold string ids, including four *_json names. This class stores only the
     * id, so the text is resolved wherever a caller looks that id up.
     */
    public static int copy = R.string.copy;
    public static int coui_allow_text = R.string.coui_allow_text;
    public static int coui_install_download_progress_textview = R.string.coui_install_download_progress_textview;
    public static int coui_install_load_progress_apostrophe = R.string.coui_install_load_progress_apostrophe;
    /**
     * coui_loading_rotating_json and its _dark counterpart are two independent ids, and nothing
     * here chooses between them, so that choice lies with the caller.
     */
    public static int coui_loading_rotating_json = R.string.coui_loading_rotating_json;
    public static int coui_loading_rotating_json_dark = R.string.coui_loading_rotating_json_dark;
    public static int coui_loading_view_access_string = R.string.coui_loading_view_access_string;
    public static int coui_lottie_loading_large_json = R.string.coui_lottie_loading_large_json;
    public static int coui_lottie_loading_small_json = R.string.coui_lottie_loading_small_json;
    public static int coui_reject_text = R.string.coui_reject_text;
    public static int coui_search_view_cancel = R.string.coui_search_view_cancel;
    public static int coui_search_view_text = R.string.coui_search_view_text;
    public static int coui_security_alertdailog_privacy = R.string.coui_security_alertdailog_privacy;
    public static int coui_security_alertdailog_statement = R.string.coui_security_alertdailog_statement;
    public static int coui_security_alertdialog_checkbox_msg = R.string.coui_security_alertdialog_checkbox_msg;
    public static int coui_slide_delete = R.string.coui_slide_delete;
    public static int coui_view_inflater_class = R.string.coui_view_inflater_class;

    /**
     * def is one of eight fields with short letter-run names (abc, def, ghi, jkl, mno, pqrs, tuv,
     * wxyz), placed through the class by name order. They are ordinary ids like the rest.
     */
    public static int def = R.string.def;

    /**
     * dialog_cancel and dialog_ok are separate from mtrl_picker_cancel and mtrl_picker_confirm,
     * and each pair reads its own R.string entry.
     */
    public static int dialog_cancel = R.string.dialog_cancel;
    public static int dialog_ok = R.string.dialog_ok;
    public static int error_icon_content_description = R.string.error_icon_content_description;
    public static int expand_button_title = R.string.expand_button_title;
    public static int exposed_dropdown_menu_content_description = R.string.exposed_dropdown_menu_content_description;
    public static int fab_transformation_scrim_behavior = R.string.fab_transformation_scrim_behavior;
    public static int fab_transformation_sheet_behavior = R.string.fab_transformation_sheet_behavior;
    public static int fast_scroller_dots = R.string.fast_scroller_dots;
    public static int ghi = R.string.ghi;
    public static int gigaByteSpeed = R.string.gigaByteSpeed;
    public static int gigabyteShort = R.string.gigabyteShort;
    public static int hide_bottom_view_on_scroll_behavior = R.string.hide_bottom_view_on_scroll_behavior;
    public static int icon_content_description = R.string.icon_content_description;
    public static int item_view_role_description = R.string.item_view_role_description;
    public static int jkl = R.string.jkl;
    public static int kiloByteSpeed = R.string.kiloByteSpeed;
    public static int kilobyteShort = R.string.kilobyteShort;

    public static int loading_button_dots = R.string.loading_button_dots;
    /**
     * The material_* fields follow name order. The material_motion_easing_* fields are five
     * separate string ids: accelerated, decelerated, emphasized, linear and standard.
     */
    public static int material_clock_display_divider = R.string.material_clock_display_divider;
    public static int material_clock_toggle_content_description = R.string.material_clock_toggle_content_description;
    public static int material_hour_selection = R.string.material_hour_selection;
    public static int material_hour_suffix = R.string.material_hour_suffix;
    public static int material_minute_selection = R.string.material_minute_selection;
    public static int material_minute_suffix = R.string.material_minute_suffix;
    public static int material_motion_easing_accelerated = R.string.material_motion_easing_accelerated;
    public static int material_motion_easing_decelerated = R.string.material_motion_easing_decelerated;
    public static int material_motion_easing_emphasized = R.string.material_motion_easing_emphasized;
    public static int material_motion_easing_linear = R.string.material_motion_easing_linear;
    public static int material_motion_easing_standard = R.string.material_motion_easing_standard;
    public static int material_slider_range_end = R.string.material_slider_range_end;
    public static int material_slider_range_start = R.string.material_slider_range_start;
    public static int material_timepicker_am = R.string.material_timepicker_am;
    public static int material_timepicker_clock_mode_description = R.string.material_timepicker_clock_mode_description;
    public static int material_timepicker_hour = R.string.material_timepicker_hour;
    public static int material_timepicker_minute = R.string.material_timepicker_minute;
    public static int material_timepicker_pm = R.string.material_timepicker_pm;
    public static int material_timepicker_select_time = R.string.material_timepicker_select_time;
    public static int material_timepicker_text_input_mode_description = R.string.material_timepicker_text_input_mode_description;
    public static int megaByteSpeed = R.string.megaByteSpeed;
    public static int megabyteShort = R.string.megabyteShort;
    public static int mno = R.string.mno;
    /**
     * more_time_download and most_time_download sit side by side only through name order; they are
     * independent ids.
     */
    public static int more_time_download = R.string.more_time_download;
    public static int most_time_download = R.string.most_time_download;

    /**
     * The mtrl_* block is the largest contiguous group in the class, with 35 fields, mostly
     * mtrl_picker_*. The range header has its own field for only end selected, only start
     * selected, selected and unselected, plus a title.
     */
    public static int mtrl_badge_numberless_content_description = R.string.mtrl_badge_numberless_content_description;
    public static int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;
    public static int mtrl_exceed_max_badge_number_content_description = R.string.mtrl_exceed_max_badge_number_content_description;
    public static int mtrl_exceed_max_badge_number_suffix = R.string.mtrl_exceed_max_badge_number_suffix;
    public static int mtrl_picker_a11y_next_month = R.string.mtrl_picker_a11y_next_month;
    public static int mtrl_picker_a11y_prev_month = R.string.mtrl_picker_a11y_prev_month;
    public static int mtrl_picker_announce_current_selection = R.string.mtrl_picker_announce_current_selection;
    public static int mtrl_picker_cancel = R.string.mtrl_picker_cancel;
    public static int mtrl_picker_confirm = R.string.mtrl_picker_confirm;
    public static int mtrl_picker_date_header_selected = R.string.mtrl_picker_date_header_selected;
    public static int mtrl_picker_date_header_title = R.string.mtrl_picker_date_header_title;
    public static int mtrl_picker_date_header_unselected = R.string.mtrl_picker_date_header_unselected;
    public static int mtrl_picker_day_of_week_column_header = R.string.mtrl_picker_day_of_week_column_header;
    public static int mtrl_picker_invalid_format = R.string.mtrl_picker_invalid_format;
    public static int mtrl_picker_invalid_format_example = R.string.mtrl_picker_invalid_format_example;
    public static int mtrl_picker_invalid_format_use = R.string.mtrl_picker_invalid_format_use;
    public static int mtrl_picker_invalid_range = R.string.mtrl_picker_invalid_range;
    public static int mtrl_picker_navigate_to_year_description = R.string.mtrl_picker_navigate_to_year_description;
    public static int mtrl_picker_out_of_range = R.string.mtrl_picker_out_of_range;
    public static int mtrl_picker_range_header_only_end_selected = R.string.mtrl_picker_range_header_only_end_selected;
    public static int mtrl_picker_range_header_only_start_selected = R.string.mtrl_picker_range_header_only_start_selected;
    public static int mtrl_picker_range_header_selected = R.string.mtrl_picker_range_header_selected;
    public static int mtrl_picker_range_header_title = R.string.mtrl_picker_range_header_title;
    public static int mtrl_picker_range_header_unselected = R.string.mtrl_picker_range_header_unselected;
    public static int mtrl_picker_save = R.string.mtrl_picker_save;
    public static int mtrl_picker_text_input_date_hint = R.string.mtrl_picker_text_input_date_hint;
    public static int mtrl_picker_text_input_date_range_end_hint = R.string.mtrl_picker_text_input_date_range_end_hint;
    public static int mtrl_picker_text_input_date_range_start_hint = R.string.mtrl_picker_text_input_date_range_start_hint;
    public static int mtrl_picker_text_input_day_abbr = R.string.mtrl_picker_text_input_day_abbr;
    public static int mtrl_picker_text_input_month_abbr = R.string.mtrl_picker_text_input_month_abbr;
    public static int mtrl_picker_text_input_year_abbr = R.string.mtrl_picker_text_input_year_abbr;
    public static int mtrl_picker_toggle_to_calendar_input_mode = R.string.mtrl_picker_toggle_to_calendar_input_mode;
    public static int mtrl_picker_toggle_to_day_selection = R.string.mtrl_picker_toggle_to_day_selection;
    public static int mtrl_picker_toggle_to_text_input_mode = R.string.mtrl_picker_toggle_to_text_input_mode;
    public static int mtrl_picker_toggle_to_year_selection = R.string.mtrl_picker_toggle_to_year_selection;

    public static int not_set = R.string.not_set;

    public static int password_toggle_content_description = R.string.password_toggle_content_description;
    public static int path_password_eye = R.string.path_password_eye;
    public static int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static int path_password_strike_through = R.string.path_password_strike_through;
    public static int petaByteSpeed = R.string.petaByteSpeed;
    public static int petabyteShort = R.string.petabyteShort;
    public static int pqrs = R.string.pqrs;
    public static int preference_copied = R.string.preference_copied;
    public static int red_dot_description = R.string.red_dot_description;

    /**
     * The thirteen sau_dialog_* fields form one contiguous block. Each is read independently, so
     * removing one R.string entry breaks compilation only at its own line.
     */
    public static int sau_dialog_description_head = R.string.sau_dialog_description_head;
    public static int sau_dialog_downloaded_prompt = R.string.sau_dialog_downloaded_prompt;
    public static int sau_dialog_install_later = R.string.sau_dialog_install_later;
    public static int sau_dialog_install_now = R.string.sau_dialog_install_now;
    public static int sau_dialog_mobile_propmt = R.string.sau_dialog_mobile_propmt;
    public static int sau_dialog_new_version = R.string.sau_dialog_new_version;
    public static int sau_dialog_size = R.string.sau_dialog_size;
    public static int sau_dialog_upgrade_exit = R.string.sau_dialog_upgrade_exit;
    public static int sau_dialog_upgrade_installing = R.string.sau_dialog_upgrade_installing;
    public static int sau_dialog_upgrade_later = R.string.sau_dialog_upgrade_later;
    public static int sau_dialog_upgrade_now = R.string.sau_dialog_upgrade_now;
    public static int sau_dialog_upgrade_running = R.string.sau_dialog_upgrade_running;
    public static int sau_dialog_vername = R.string.sau_dialog_vername;

    public static int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    public static int summary_collapsed_preference_list = R.string.summary_collapsed_preference_list;
    /**
     * These five support_abc_* fields, four for the search view and one for toolbar collapse,
     * repeat abc_ names with a support_ prefix but point at their own entries.
     */
    public static int support_abc_searchview_description_clear = R.string.support_abc_searchview_description_clear;
    public static int support_abc_searchview_description_search = R.string.support_abc_searchview_description_search;
    public static int support_abc_searchview_description_submit = R.string.support_abc_searchview_description_submit;
    public static int support_abc_searchview_description_voice = R.string.support_abc_searchview_description_voice;
    public static int support_abc_toolbar_collapse_description = R.string.support_abc_toolbar_collapse_description;
    /**
     * switch_loading, switch_off and switch_on are three separate ids with no link between them in
     * this class.
     */
    public static int switch_loading = R.string.switch_loading;
    public static int switch_off = R.string.switch_off;
    public static int switch_on = R.string.switch_on;
    /**
     * teraByteSpeed and terabyteShort are the tera pair of the two byte-unit series.
     */
    public static int teraByteSpeed = R.string.teraByteSpeed;
    public static int terabyteShort = R.string.terabyteShort;
    public static int tuv = R.string.tuv;
    public static int v7_preference_off = R.string.v7_preference_off;
    public static int v7_preference_on = R.string.v7_preference_on;
    public static int wxyz = R.string.wxyz;
    /**
     * ymdw, ymdwhm and ymdwshm close the class. As the last initializers they run last during
     * class initialization, which would matter only if an initializer were made to read another
     * field.
     */
    public static int ymdw = R.string.ymdw;
    public static int ymdwhm = R.string.ymdwhm;
    public static int ymdwshm = R.string.ymdwshm;
}
