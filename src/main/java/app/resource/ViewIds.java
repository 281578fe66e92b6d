/*
 * Gathers named int constants in a holder class, read as ViewIds.name. Names are listed in
 * character-code order, and the values rise strictly with them, so no two names share a value and
 * a name's position fixes its rank.
 */
package app.resource;

/**
 * Abstract with no abstract members, so it is never instantiated and acts only as a namespace. The
 * fields are public static but not final, so they are not inlined as compile-time constants: reads
 * see the current value, and any code may reassign one.
 */
public abstract class ViewIds {
    /**
     * The 33 accessibility entries hold consecutive values 2131296272 through 2131296304.
     */
    public static int accessibility_action_clickable_span = 2131296272;
    public static int accessibility_custom_action_0 = 2131296273;
    public static int accessibility_custom_action_1 = 2131296274;
    /**
     * action_10 follows action_1 because names sort by character, not by number. action_10 is
     * 2131296275, while action_2, listed later, is 2131296285.
     */
    public static int accessibility_custom_action_10 = 2131296275;
    public static int accessibility_custom_action_11 = 2131296276;
    public static int accessibility_custom_action_12 = 2131296277;
    public static int accessibility_custom_action_13 = 2131296278;
    public static int accessibility_custom_action_14 = 2131296279;
    public static int accessibility_custom_action_15 = 2131296280;
    public static int accessibility_custom_action_16 = 2131296281;
    public static int accessibility_custom_action_17 = 2131296282;
    public static int accessibility_custom_action_18 = 2131296283;
    public static int accessibility_custom_action_19 = 2131296284;
    public static int accessibility_custom_action_2 = 2131296285;
    public static int accessibility_custom_action_20 = 2131296286;
    public static int accessibility_custom_action_21 = 2131296287;
    public static int accessibility_custom_action_22 = 2131296288;
    public static int accessibility_custom_action_23 = 2131296289;
    public static int accessibility_custom_action_24 = 2131296290;
    public static int accessibility_custom_action_25 = 2131296291;
    public static int accessibility_custom_action_26 = 2131296292;
    public static int accessibility_custom_action_27 = 2131296293;
    public static int accessibility_custom_action_28 = 2131296294;
    public static int accessibility_custom_action_29 = 2131296295;
    public static int accessibility_custom_action_3 = 2131296296;
    public static int accessibility_custom_action_30 = 2131296297;
    public static int accessibility_custom_action_31 = 2131296298;
    public static int accessibility_custom_action_4 = 2131296299;
    public static int accessibility_custom_action_5 = 2131296300;
    public static int accessibility_custom_action_6 = 2131296301;
    public static int accessibility_custom_action_7 = 2131296302;
    public static int accessibility_custom_action_8 = 2131296303;
    public static int accessibility_custom_action_9 = 2131296304;
    /**
     * Gap: action_bar at 2131296311 is seven above accessibility_custom_action_9 at 2131296304.
     * From here through add the values run consecutively to 2131296330.
     */
    public static int action_bar = 2131296311;
    public static int action_bar_activity_content = 2131296312;
    public static int action_bar_container = 2131296313;
    public static int action_bar_root = 2131296314;
    public static int action_bar_spinner = 2131296315;
    public static int action_bar_subtitle = 2131296316;
    public static int action_bar_title = 2131296317;
    public static int action_container = 2131296318;
    public static int action_context_bar = 2131296319;
    public static int action_divider = 2131296320;
    public static int action_image = 2131296321;
    public static int action_menu_divider = 2131296322;
    public static int action_menu_presenter = 2131296323;
    public static int action_mode_bar = 2131296324;
    public static int action_mode_bar_stub = 2131296325;
    public static int action_mode_close_button = 2131296326;
    public static int action_text = 2131296327;
    public static int actions = 2131296328;
    public static int activity_chooser_view_content = 2131296329;
    public static int add = 2131296330;
    /**
     * alertTitle at 2131296332 skips 2131296331, which no field here holds.
     */
    public static int alertTitle = 2131296332;
    public static int async = 2131296361;
    public static int blocking = 2131296373;
    public static int bottom = 2131296375;
    public static int buttonPanel = 2131296393;
    public static int checkbox = 2131296416;
    /**
     * checkbox precedes checked because b sorts before e, and the values agree: 2131296416, then
     * 2131296422.
     */
    public static int checked = 2131296422;
    public static int chronometer = 2131296424;
    public static int content = 2131296453;
    public static int contentPanel = 2131296454;
    public static int custom = 2131296491;
    public static int customPanel = 2131296495;
    public static int decor_content_parent = 2131296504;
    public static int default_activity_button = 2131296507;
    public static int dialog_button = 2131296523;
    public static int edit_query = 2131296558;
    public static int end = 2131296563;
    public static int expand_activities_button = 2131296571;
    public static int expanded_menu = 2131296572;
    public static int forever = 2131296595;
    public static int group_divider = 2131296607;
    public static int home = 2131296619;
    public static int icon = 2131296623;
    public static int icon_frame = 2131296624;
    public static int icon_group = 2131296625;
    public static int image = 2131296631;
    public static int info = 2131296638;
    public static int italic = 2131296645;
    public static int item_touch_helper_previous_elevation = 2131296649;
    public static int left = 2131296682;
    public static int line1 = 2131296689;
    public static int line3 = 2131296690;
    /**
     * listMode precedes list_item because an uppercase M has a lower character code than an
     * underscore.
     */
    public static int listMode = 2131296692;
    public static int list_item = 2131296695;
    public static int message = 2131296739;
    public static int multiply = 2131296776;
    public static int none = 2131296793;
    public static int normal = 2131296794;
    public static int notification_background = 2131296797;
    public static int notification_main_column = 2131296798;
    public static int notification_main_column_container = 2131296799;
    public static int off = 2131296803;
    public static int on = 2131296804;
    public static int parentPanel = 2131296841;
    public static int progress_circular = 2131296878;
    public static int progress_horizontal = 2131296879;
    public static int radio = 2131296881;
    public static int recycler_view = 2131296891;
    public static int right = 2131296899;
    public static int right_icon = 2131296901;
    public static int right_side = 2131296903;
    public static int screen = 2131296929;
    public static int scrollIndicatorDown = 2131296931;
    public static int scrollIndicatorUp = 2131296932;
    public static int scrollView = 2131296933;
    public static int search_badge = 2131296942;
    public static int search_bar = 2131296943;
    public static int search_button = 2131296944;
    public static int search_close_btn = 2131296945;
    public static int search_edit_frame = 2131296946;
    public static int search_go_btn = 2131296947;
    public static int search_mag_icon = 2131296948;
    public static int search_plate = 2131296950;
    public static int search_src_text = 2131296951;
    public static int search_voice_btn = 2131296953;
    public static int seekbar = 2131296955;
    public static int seekbar_value = 2131296956;
    public static int select_dialog_listview = 2131296958;
    public static int shortcut = 2131296970;
    public static int spacer = 2131296999;
    public static int spinner = 2131297003;
    public static int split_action_bar = 2131297005;
    public static int src_atop = 2131297010;
    public static int src_in = 2131297011;
    public static int src_over = 2131297012;
    public static int start = 2131297014;
    public static int submenuarrow = 2131297026;
    public static int submit_area = 2131297027;
    public static int switchWidget = 2131297032;
    public static int tabMode = 2131297035;
    public static int tag_accessibility_actions = 2131297042;
    public static int tag_accessibility_clickable_spans = 2131297043;
    public static int tag_accessibility_heading = 2131297044;
    public static int tag_accessibility_pane_title = 2131297045;
    public static int tag_screen_reader_focusable = 2131297049;
    public static int tag_transition_group = 2131297051;
    public static int tag_unhandled_key_event_manager = 2131297052;
    public static int tag_unhandled_key_listeners = 2131297053;
    public static int text = 2131297056;
    /**
     * text2 precedes textSpacerNoButtons because the digit 2 sorts before S. Their values follow
     * in the same order, 2131297057 then 2131297059.
     */
    public static int text2 = 2131297057;
    public static int textSpacerNoButtons = 2131297059;
    public static int textSpacerNoTitle = 2131297060;
    public static int time = 2131297081;
    public static int title = 2131297086;
    /**
     * titleDividerNoCustom comes before title_template because D sorts before an underscore, and
     * 2131297087 is below 2131297089.
     */
    public static int titleDividerNoCustom = 2131297087;
    public static int title_template = 2131297089;
    public static int top = 2131297094;
    public static int topPanel = 2131297095;
    /**
     * Large gap: unchecked at 2131297161 is 66 above topPanel at 2131297095.
     */
    public static int unchecked = 2131297161;
    public static int uniform = 2131297163;
    public static int up = 2131297167;
    /**
     * The last entry and the largest value in the list, 2131297187.
     */
    public static int wrap_content = 2131297187;
}
