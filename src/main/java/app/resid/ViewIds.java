/*
 * Maps view names to public, non-final static int ids that rise in declaration order from
 * 2131296270 to 2131297147. Because they are not final, they cannot label switch cases and are
 * read at run time. Several names here are also fields of StringIds or DrawableIds with different
 * values, so each reference must keep its class qualifier.
 */
package app.resid;

public abstract class ViewIds {

    public static int abl = 2131296270;
    /**
     * accuracy_low_btn, accuracy_low_container and accuracy_low_tip_tv are consecutive, 2131296305
     * to 2131296307. The first shares its name with a StringIds field whose value is 2131820574.
     */
    public static int accuracy_low_btn = 2131296305;
    public static int accuracy_low_container = 2131296306;
    public static int accuracy_low_tip_tv = 2131296307;
    public static int alertTitle = 2131296332;
    public static int angle_text = 2131296341;
    public static int app_icon = 2131296352;
    /**
     * app_name here is 2131296353, unrelated to StringIds.app_name at 2131820582.
     */
    public static int app_name = 2131296353;
    public static int app_version = 2131296354;
    public static int assignment = 2131296358;
    public static int bottom_navigation_menu = 2131296377;
    public static int btn_apk_version = 2131296385;
    public static int btn_open_source_license = 2131296390;
    public static int btn_privacy_statements = 2131296391;
    public static int btn_update_time = 2131296392;
    public static int buttonPanel = 2131296393;
    public static int card = 2131296402;
    public static int cl_pointer = 2131296427;
    /**
     * The seven compass_ view fields take 2131296441 to 2131296447 with no gap.
     * compass_indonesia_mark among them is distinct from the DrawableIds field of the same name
     * (2131231321).
     */
    public static int compass_gl_group = 2131296441;
    public static int compass_glow_view = 2131296442;
    public static int compass_indonesia_mark = 2131296443;
    public static int compass_scale_view = 2131296444;
    public static int compass_simple_level = 2131296445;
    public static int compass_surface_view = 2131296446;
    public static int compass_viewpager = 2131296447;
    public static int container = 2131296451;
    public static int contentPanel = 2131296454;
    public static int coui_dialog_button_divider_1 = 2131296463;
    public static int coui_dialog_button_divider_2 = 2131296464;
    public static int coui_preference = 2131296476;
    public static int custom = 2131296491;
    public static int customPanel = 2131296495;
    /**
     * degree_sign_view, degree_text_view and degree_text_view_layout are consecutive, 2131296510
     * to 2131296512.
     */
    public static int degree_sign_view = 2131296510;
    public static int degree_text_view = 2131296511;
    public static int degree_text_view_layout = 2131296512;
    public static int direction_data_view = 2131296527;
    public static int direction_degree_text_view = 2131296528;
    /**
     * direction_horizontal (2131296529) and direction_vertical (2131296531) reuse names from
     * StringIds, where they are 2131820689 and 2131820690.
     */
    public static int direction_horizontal = 2131296529;
    public static int direction_text_view = 2131296530;
    public static int direction_vertical = 2131296531;
    /**
     * The four disturb_ fields run from 2131296537 to 2131296540.
     */
    public static int disturb_back_img = 2131296537;
    public static int disturb_back_layout = 2131296538;
    public static int disturb_image = 2131296539;
    public static int disturb_layout = 2131296540;
    public static int fl_level_gl = 2131296589;
    public static int fl_level_view_tmp = 2131296590;
    public static int fragment_container = 2131296596;
    public static int full_loading_loadingView = 2131296599;
    public static int guideline2 = 2131296610;
    public static int guideline_tab_top = 2131296611;
    public static int icon = 2131296623;
    public static int img_layout = 2131296632;
    public static int img_red_dot = 2131296633;
    public static int item_divider = 2131296646;
    public static int item_divider2 = 2131296647;
    public static int item_setting = 2131296648;
    /**
     * iv_latitude_tips (2131296651) and iv_longitude_tips (2131296653) are two apart, so one value
     * between them is unused.
     */
    public static int iv_latitude_tips = 2131296651;
    public static int iv_longitude_tips = 2131296653;
    public static int iv_plate_and_shadow_bg = 2131296659;
    public static int iv_pointer = 2131296660;
    public static int iv_tips = 2131296663;
    public static int jump_icon_red_dot = 2131296666;
    /**
     * latitude, latitude_degree and latitude_longitude_divider are consecutive, 2131296675 to
     * 2131296677. longitude and its two companions repeat the pattern at 2131296703 to 2131296705.
     */
    public static int latitude = 2131296675;
    public static int latitude_degree = 2131296676;
    public static int latitude_longitude_divider = 2131296677;
    public static int layout_altitude_info = 2131296679;
    public static int layout_theodolite_info = 2131296681;
    public static int left_layout = 2131296684;
    public static int level_gradienter_view = 2131296686;
    public static int level_not_move_view = 2131296687;
    public static int listPanel = 2131296693;
    public static int ll_pressure = 2131296697;
    public static int ll_sea = 2131296698;
    public static int longitude = 2131296703;
    public static int longitude_degree = 2131296704;
    public static int longitude_pressure_divider = 2131296705;
    /**
     * parentPanel (2131296841) comes before parent_spirit_level (2131296844), and scrollView
     * (2131296933) comes before scrollview_container (2131296940). In this ordering, capital
     * letters sort ahead of underscores and lowercase letters.
     */
    public static int parent = 2131296840;
    public static int parentPanel = 2131296841;
    public static int parent_spirit_level = 2131296844;
    public static int pointer = 2131296859;
    public static int pressure_sea_level_divider = 2131296875;
    public static int privacy_next = 2131296876;
    public static int regard_next = 2131296894;
    public static int right_layout = 2131296902;
    /**
     * rl_sea_level and rl_sea_level2 are consecutive, 2131296911 and 2131296912, right after
     * rl_longitude at 2131296910.
     */
    public static int rl_latitude = 2131296908;
    public static int rl_longitude = 2131296910;
    public static int rl_sea_level = 2131296911;
    public static int rl_sea_level2 = 2131296912;
    public static int root_layout = 2131296915;
    public static int scrollView = 2131296933;
    public static int scrollview_container = 2131296940;
    /**
     * tab_compass jumps to 2131297036 from scrollview_container at 2131296940, skipping 95 values.
     */
    public static int tab_compass = 2131297036;
    public static int tab_level = 2131297037;
    public static int text = 2131297056;
    public static int theodolite = 2131297078;
    public static int theodolite_view_group = 2131297079;
    public static int theodolite_view_group_parent = 2131297080;
    public static int title = 2131297086;
    public static int title_template = 2131297089;
    public static int toolbar = 2131297093;
    public static int topPanel = 2131297095;
    public static int tv_apk_version_title = 2131297108;
    public static int tv_collect_method = 2131297109;
    public static int tv_collect_purpose = 2131297110;
    public static int tv_func_scene = 2131297113;
    public static int tv_info_from_share = 2131297116;
    public static int tv_interference_detail = 2131297117;
    public static int tv_official_link = 2131297124;
    /**
     * From tv_pressure at 2131297126 through tv_service_type at 2131297134, the nine values are
     * consecutive.
     */
    public static int tv_pressure = 2131297126;
    public static int tv_pressure_degree = 2131297127;
    public static int tv_privacy_access = 2131297128;
    public static int tv_privacy_policy_link = 2131297129;
    public static int tv_privacy_statements = 2131297130;
    public static int tv_regard = 2131297131;
    public static int tv_sea_level = 2131297132;
    public static int tv_sea_level_degree = 2131297133;
    public static int tv_service_type = 2131297134;
    public static int tv_source = 2131297138;
    public static int tv_update_time = 2131297142;
    public static int tv_update_time_title = 2131297143;
    public static int tv_user_scenes = 2131297144;
    public static int tv_version = 2131297145;
    public static int tv_what_info_collect = 2131297146;
    /**
     * Highest value in this class, 2131297147, one above tv_what_info_collect.
     */
    public static int tv_what_info_will_collect = 2131297147;
}
