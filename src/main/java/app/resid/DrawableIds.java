package app.resid;

/**
 * Maps drawable names to public, non-final static int ids that rise in declaration order from
 * 2131231289 to 2131231712. Because they are not final, they are fetched at run time and cannot
 * appear in switch labels.
 */
public abstract class DrawableIds {

    public static int accuracy_low_view_bg = 2131231289;
    public static int altitude_tips_new = 2131231290;
    public static int color_back_arrow_white = 2131231301;
    public static int color_floating_button_icon_cancel = 2131231302;
    public static int color_menu_icon_tab_compass = 2131231303;
    public static int color_menu_icon_tab_gradienter = 2131231304;
    /**
     * The fifteen numbered compass_calibration_ fields take the consecutive values 2131231305 to
     * 2131231319 in declaration order. The three-digit set 000 to 007 comes first and the
     * two-digit set 01 to 07 after it, so compass_calibration_01 is 2131231313.
     */
    public static int compass_calibration_000 = 2131231305;
    public static int compass_calibration_001 = 2131231306;
    public static int compass_calibration_002 = 2131231307;
    public static int compass_calibration_003 = 2131231308;
    public static int compass_calibration_004 = 2131231309;
    public static int compass_calibration_005 = 2131231310;
    public static int compass_calibration_006 = 2131231311;
    public static int compass_calibration_007 = 2131231312;
    public static int compass_calibration_01 = 2131231313;
    public static int compass_calibration_02 = 2131231314;
    public static int compass_calibration_03 = 2131231315;
    public static int compass_calibration_04 = 2131231316;
    public static int compass_calibration_05 = 2131231317;
    public static int compass_calibration_06 = 2131231318;
    public static int compass_calibration_07 = 2131231319;
    public static int compass_calibration_bg = 2131231320;
    /**
     * The name compass_indonesia_mark is also a field of ViewIds, with the value 2131296443 there,
     * so references must keep the class qualifier.
     */
    public static int compass_indonesia_mark = 2131231321;
    public static int compass_mark_face = 2131231322;
    public static int compass_mark_face_id = 2131231323;
    public static int coui_back_arrow_disabled = 2131231342;
    public static int coui_back_arrow_normal = 2131231343;
    public static int coui_back_arrow_pressed = 2131231344;
    public static int custom_btn_next_disabled = 2131231553;
    public static int custom_btn_next_normal = 2131231554;
    public static int custom_color_btn_next = 2131231555;
    public static int custom_color_btn_next_pressed = 2131231556;
    /**
     * float_pointer and floating_pointer are separate fields, 2131231587 and 2131231589.
     * floating_pointer_new (2131231591) comes after floating_pointer_land_new (2131231590).
     */
    public static int float_pointer = 2131231587;
    public static int float_pointer_land = 2131231588;
    public static int floating_pointer = 2131231589;
    public static int floating_pointer_land_new = 2131231590;
    public static int floating_pointer_new = 2131231591;
    public static int ic_accuracy_low_tip = 2131231592;
    public static int ic_accuracy_low_tip_small = 2131231593;
    public static int ic_arrow_drop_down = 2131231596;
    public static int ic_arrow_drop_up = 2131231597;
    public static int ic_launcher_compass = 2131231612;
    public static int icon_tab_compass = 2131231628;
    public static int icon_tab_compass_new_normal = 2131231629;
    public static int icon_tab_compass_new_pressed = 2131231630;
    public static int icon_tab_gradienter_new_normal = 2131231631;
    public static int icon_tab_gradienter_new_pressed = 2131231632;
    public static int plate_has_shadow_bg = 2131231707;
    public static int setting_icon = 2131231712;
}
