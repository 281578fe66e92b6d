/*
 * Maps color names to public static int ids whose values rise in declaration order from 2131099798
 * to 2131101844. The fields are not final, so they are not compile-time constants. They cannot
 * serve as switch case labels, they are read at run time instead of being inlined into callers,
 * and any code can reassign them.
 */
package app.resid;

public abstract class ColorIds {

    public static int alpha_50_compass_text_color = 2131099798;
    public static int alpha_50_onclick_bac = 2131099799;
    /**
     * app_dial_table_border_Line_color comes before app_dial_table_border_color and has the lower
     * value, 2131099802 against 2131099803. The two names differ only in that segment and its
     * casing, so references must match them exactly.
     */
    public static int app_dial_table_border_Line_color = 2131099802;
    public static int app_dial_table_border_color = 2131099803;
    public static int color_navigation_text = 2131099825;
    public static int color_white = 2131099826;
    public static int color_white_26 = 2131099827;
    public static int color_white_33 = 2131099828;
    public static int color_white_45 = 2131099829;
    /**
     * The compass_ fields from here through compass_text_color take 13 consecutive values,
     * 2131099830 to 2131099842.
     */
    public static int compass_bottom_bg_color = 2131099830;
    public static int compass_bottom_center_bg_color = 2131099831;
    public static int compass_cross_color = 2131099832;
    public static int compass_degerss_text_color_85 = 2131099833;
    public static int compass_degerss_text_color_in = 2131099834;
    public static int compass_degree_text_color = 2131099835;
    public static int compass_direction_text_color = 2131099836;
    public static int compass_dot_color = 2131099837;
    public static int compass_interference_background = 2131099838;
    public static int compass_line_color = 2131099839;
    public static int compass_move_cross_color = 2131099840;
    public static int compass_tab_line = 2131099841;
    public static int compass_text_color = 2131099842;
    public static int comprass_interference_text_color = 2131099843;
    /**
     * The jump from 2131099843 to 2131100905 shows the numbering has large gaps, so ids must be
     * referenced by name and never computed from a neighbour by adding an offset.
     */
    public static int coui_popup_outline_spot_shadow_color = 2131100905;
    public static int coui_preference_compass_title_color = 2131100910;
    public static int custom_click_btn_bac = 2131101023;
    public static int custom_click_btn_settings = 2131101024;
    public static int dialog_message_color = 2131101063;
    public static int direction_scale_color = 2131101068;
    public static int direction_scale_red_color = 2131101069;
    /**
     * The eight level_bottom_ colors run from 2131101089 to 2131101096, and the level_ fields
     * after them continue without a gap up to 2131101107.
     */
    public static int level_bottom_bg_green_color_deep = 2131101089;
    public static int level_bottom_bg_green_color_light = 2131101090;
    public static int level_bottom_bg_red_color_deep = 2131101091;
    public static int level_bottom_bg_red_color_light = 2131101092;
    public static int level_bottom_line_green_color_deep = 2131101093;
    public static int level_bottom_line_green_color_light = 2131101094;
    public static int level_bottom_line_red_color_deep = 2131101095;
    public static int level_bottom_line_red_color_light = 2131101096;
    public static int level_dial_circle_flash_color = 2131101097;
    public static int level_dial_paint_color = 2131101098;
    public static int level_move_circle_bg_color_1 = 2131101099;
    public static int level_move_circle_bg_color_2 = 2131101100;
    public static int level_move_circle_bg_color_3 = 2131101101;
    public static int level_move_circle_glow_color = 2131101102;
    public static int level_move_circle_green_color = 2131101103;
    public static int level_move_circle_mask_color = 2131101104;
    public static int level_move_circle_mask_color_green = 2131101105;
    public static int level_move_circle_mask_color_red = 2131101106;
    public static int level_move_circle_red_color = 2131101107;
    public static int main_background = 2131101543;
    public static int main_background_light = 2131101544;
    public static int navi_icon_normal_color = 2131101764;
    public static int navi_icon_selected_color = 2131101765;
    public static int navigation_bar_color = 2131101766;
    public static int permit_privacy_background = 2131101769;
    public static int red_scale_animator_color = 2131101779;
    public static int red_scale_color = 2131101780;
    public static int red_scale_shadow_color = 2131101781;
    public static int scale_color = 2131101787;
    public static int text_secondary_color = 2131101834;
    public static int tv_interference_detail_text_color = 2131101843;
    /**
     * Last and highest value in this class, 2131101844, one above
     * tv_interference_detail_text_color.
     */
    public static int white_8c = 2131101844;
}
