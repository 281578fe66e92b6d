/*
 * Maps dimension names to public, non-final static int ids whose values rise in declaration order
 * from 2131165289 to 2131167480. Because the fields are not final, they are loaded at run time and
 * cannot be used where Java demands a constant, such as a case label or an annotation argument.
 */
package app.resid;

public abstract class DimenIds {

    /**
     * The first value, 2131165289, is followed by 2131165316, so the ids in this class are sparse
     * and cannot be stepped through with an offset.
     */
    public static int angle_text_view_text_size = 2131165289;
    public static int collect_personal_text_line_spacing = 2131165316;
    public static int compass_cross_width = 2131165317;
    public static int compass_margin_left_right = 2131165318;
    public static int compass_scale_height = 2131165319;
    public static int compass_scale_width = 2131165320;
    public static int comprass_interference_padding_bottom = 2131165328;
    public static int comprass_interference_padding_top = 2131165329;
    public static int comprass_interference_text_size = 2131165330;
    public static int comprass_interference_text_size_title = 2131165331;
    /**
     * The four degree_ fields take the consecutive values 2131166417 to 2131166420.
     */
    public static int degree_sign_margin_left = 2131166417;
    public static int degree_text_view_padding_my = 2131166418;
    public static int degree_text_view_text_size_indonesia = 2131166419;
    public static int degree_text_view_text_size_my_mm = 2131166420;
    /**
     * From dimens_10dp at 2131166473 through direction_text_size at 2131166503, the values are
     * consecutive: 31 fields with no gap. Within that run the fields follow the text of their
     * names, not the number in them, so dimens_200dp (2131166480) comes before dimens_20dp
     * (2131166481).
     */
    public static int dimens_10dp = 2131166473;
    public static int dimens_10sp = 2131166474;
    public static int dimens_12dp = 2131166475;
    public static int dimens_12sp = 2131166476;
    public static int dimens_14sp = 2131166477;
    public static int dimens_16dp = 2131166478;
    public static int dimens_16sp = 2131166479;
    public static int dimens_200dp = 2131166480;
    public static int dimens_20dp = 2131166481;
    public static int dimens_24dp = 2131166482;
    public static int dimens_26dp = 2131166483;
    public static int dimens_30dp = 2131166484;
    /**
     * dimens_3dp holds 2131166485, one more than dimens_30dp declared just above it, so a smaller
     * number in the name does not mean a smaller id.
     */
    public static int dimens_3dp = 2131166485;
    public static int dimens_40dp = 2131166486;
    public static int dimens_44dp = 2131166487;
    public static int dimens_6dp = 2131166488;
    public static int dimens_85dp = 2131166489;
    public static int dimens_88dp = 2131166490;
    public static int dimens_8dp = 2131166491;
    public static int dimens_table_left_and_right_margin = 2131166492;
    public static int direction_data_view_text_length_more_then_4 = 2131166493;
    public static int direction_data_view_text_size = 2131166494;
    public static int direction_data_view_text_size_burmese = 2131166495;
    public static int direction_data_view_text_size_in = 2131166496;
    public static int direction_data_view_text_size_in_burmese = 2131166497;
    public static int direction_data_view_text_size_table = 2131166498;
    public static int direction_data_view_text_size_table_burmese = 2131166499;
    public static int direction_data_view_text_size_table_in = 2131166500;
    public static int direction_data_view_text_size_table_in_burmese = 2131166501;
    public static int direction_degree_size = 2131166502;
    public static int direction_text_size = 2131166503;
    /**
     * The dp_ fields follow the same text ordering: dp_400 (2131166512) comes before dp_50
     * (2131166513), and dp_6 (2131166514) comes after both.
     */
    public static int dp_10 = 2131166506;
    public static int dp_12 = 2131166507;
    public static int dp_17 = 2131166508;
    public static int dp_23 = 2131166509;
    public static int dp_32 = 2131166510;
    public static int dp_34 = 2131166511;
    public static int dp_400 = 2131166512;
    public static int dp_50 = 2131166513;
    public static int dp_6 = 2131166514;
    public static int dp_8 = 2131166515;
    public static int driection_degree_magin_bottom = 2131166516;
    /**
     * Six values are skipped between gradienter_dynamic_content_wh (2131166527) and
     * gradienter_view_margin_top (2131166534).
     */
    public static int gradienter_dynamic_content_wh = 2131166527;
    public static int gradienter_view_margin_top = 2131166534;
    public static int gradienter_view_width_height = 2131166535;
    public static int iv_pointer_height = 2131166555;
    public static int lacation_zoom_left = 2131166556;
    public static int latitude_degree_width = 2131166557;
    public static int latitude_longitude_degree_text_view_margin_top = 2131166558;
    public static int latitude_longitude_degree_text_view_text_size = 2131166559;
    public static int latitude_longitude_my_local_text_size = 2131166560;
    public static int latitude_longitude_text_margin_bottom = 2131166561;
    public static int latitude_longitude_text_view_text_size = 2131166562;
    /**
     * The seven level_ fields occupy 2131166574 through 2131166580 with no gap.
     */
    public static int level_circle_line_width = 2131166574;
    public static int level_degree_text_size_table = 2131166575;
    public static int level_direction_text_size_table = 2131166576;
    public static int level_sign_unit_width = 2131166577;
    public static int level_single_char_height = 2131166578;
    public static int level_single_text_width = 2131166579;
    public static int level_text_size = 2131166580;
    /**
     * The seven margin_top_ fields take the consecutive values 2131166969 to 2131166975. One of
     * these names, margin_top_direction_large_for_UnFold, contains capitals that references must
     * match exactly.
     */
    public static int margin_top_degree_in = 2131166969;
    public static int margin_top_direction = 2131166970;
    public static int margin_top_direction_large_for_UnFold = 2131166971;
    public static int margin_top_gl_view_large = 2131166972;
    public static int margin_top_gl_view_min = 2131166973;
    public static int margin_top_gl_view_normal = 2131166974;
    public static int margin_top_gl_view_xueying_unfold = 2131166975;
    /**
     * navigation_item_large_text_size jumps to 2131167211, which is 236 above the last margin_top_
     * value.
     */
    public static int navigation_item_large_text_size = 2131167211;
    public static int navigation_item_text_size = 2131167212;
    public static int paint_degree_text_size = 2131167231;
    public static int paint_text_size_large = 2131167232;
    public static int paint_text_size_large_my = 2131167233;
    public static int paint_text_size_large_table = 2131167234;
    public static int pressure_altitude_text_margin_top = 2131167256;
    public static int pressure_altitude_text_margin_top_floating = 2131167257;
    public static int pressure_altitude_tips_margin_left = 2131167258;
    public static int privacy_padding_horizontal = 2131167259;
    public static int radius_diff = 2131167260;
    public static int radius_diff_scale = 2131167261;
    public static int radius_offset = 2131167262;
    public static int rl_sea_level_width = 2131167294;
    public static int sea_level_offset = 2131167295;
    public static int tab_height = 2131167397;
    public static int tablet_margin_left = 2131167414;
    /**
     * text_size_12 through title_min_height run from 2131167419 to 2131167435 without a gap, 17
     * fields in all.
     */
    public static int text_size_12 = 2131167419;
    public static int text_size_14 = 2131167420;
    public static int text_size_18 = 2131167421;
    public static int text_size_22 = 2131167422;
    public static int text_size_28 = 2131167423;
    public static int text_size_30 = 2131167424;
    public static int text_size_36 = 2131167425;
    public static int theodolite_degree_text_view_my = 2131167426;
    public static int theodolite_degree_text_view_zg = 2131167427;
    public static int theodolite_item_height_padding = 2131167428;
    public static int theodolite_layout_margin = 2131167429;
    public static int theodolite_layout_margin_start_end = 2131167430;
    public static int theodolite_margin_largeui_bottom = 2131167431;
    public static int theodolite_margin_pressure_bottom = 2131167432;
    public static int third_info_text_size = 2131167433;
    public static int title_margin = 2131167434;
    public static int title_min_height = 2131167435;
    public static int tv_interference_detail_padding_top = 2131167479;
    /**
     * Highest value in the class, 2131167480. It leaves 16316167 below Integer.MAX_VALUE, so
     * adding more than that to this id overflows an int.
     */
    public static int tv_interference_detail_text_size = 2131167480;
}
