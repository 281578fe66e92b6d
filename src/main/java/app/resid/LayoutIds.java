package app.resid;

/**
 * Maps layout names to public, non-final static int ids that rise from 2131492892 to 2131493163.
 * The first eleven fields, through compass_disturb_dialog, are consecutive.
 */
public abstract class LayoutIds {

    public static int activity_about = 2131492892;
    public static int activity_collect_personal_info = 2131492893;
    public static int activity_collect_personal_info_new = 2131492894;
    public static int activity_main = 2131492895;
    public static int activity_open_source = 2131492896;
    public static int activity_personal_info = 2131492897;
    public static int activity_preference = 2131492898;
    public static int activity_setting = 2131492899;
    public static int activity_third_info_share_new = 2131492900;
    public static int activity_third_info_shared = 2131492901;
    public static int compass_disturb_dialog = 2131492902;
    public static int coui_preference_compass = 2131492992;
    /**
     * custom_center_alert_dialog jumps from 2131492992 to 2131493044, so neighbouring fields are
     * not always one apart.
     */
    public static int custom_center_alert_dialog = 2131493044;
    public static int direction_group_layout = 2131493061;
    public static int direction_layout = 2131493062;
    public static int floating_pointer_layout = 2131493070;
    public static int fragment_compass = 2131493071;
    public static int fragment_level_instrument = 2131493072;
    /**
     * nagavition_bottom_view and its _unfold variant are consecutive, 2131493131 and 2131493132,
     * as are the two theodolite_layout fields.
     */
    public static int nagavition_bottom_view = 2131493131;
    public static int nagavition_bottom_view_unfold = 2131493132;
    public static int theodolite_layout = 2131493161;
    public static int theodolite_layout_unfold = 2131493162;
    public static int what_info_will_collect = 2131493163;
}
