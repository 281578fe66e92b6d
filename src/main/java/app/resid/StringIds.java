/*
 * Maps string names to public, non-final static int ids whose values rise in declaration order
 * from 2131820572 to 2131821047. Since the fields are not final, each read happens at run time,
 * they cannot be case labels, and any code may reassign them. Several names are also fields of
 * ViewIds with different values. If both classes are statically imported on demand, an unqualified
 * use of such a name does not compile.
 */
package app.resid;

public abstract class StringIds {
    /**
     * The first eight fields, about_compass through altitude_calibration_open_network, take the
     * consecutive values 2131820572 to 2131820579; the next field skips 2131820580.
     */
    public static int about_compass = 2131820572;
    public static int access_info_switch_title = 2131820573;
    /**
     * accuracy_low_btn shares its name with a ViewIds field: it is 2131820574 here and 2131296305
     * there.
     */
    public static int accuracy_low_btn = 2131820574;
    public static int accuracy_low_tip = 2131820575;
    public static int air_pressure = 2131820576;
    public static int altitude = 2131820577;
    public static int altitude_calibration_open_gps_network = 2131820578;
    public static int altitude_calibration_open_network = 2131820579;
    public static int apk_version = 2131820581;
    /**
     * app_name here is 2131820582, while ViewIds.app_name is 2131296353; they are unrelated ints
     * that share a name.
     */
    public static int app_name = 2131820582;
    public static int basic_function = 2131820584;
    public static int basic_function_still_available_content = 2131820585;
    public static int basic_function_still_available_exit_button = 2131820586;
    public static int basic_function_still_available_ok_button = 2131820587;
    public static int basic_function_still_available_title = 2131820588;
    /**
     * The business_functions_ fields (2131820596 and 2131820597) follow a gap of seven values
     * after basic_function_still_available_title at 2131820588.
     */
    public static int business_functions_altitude = 2131820596;
    public static int business_functions_longitude_latitude = 2131820597;
    public static int cancel = 2131820608;
    public static int check_for_details = 2131820612;
    public static int check_lon_lat_function_new = 2131820613;
    public static int check_lon_lat_function_switch_title = 2131820614;
    /**
     * From closure_remind through color_runtime_need_location_service_title, the twelve values run
     * from 2131820617 to 2131820628 without a gap.
     */
    public static int closure_remind = 2131820617;
    public static int collect_person_info_new_00 = 2131820618;
    public static int collection_information_location = 2131820619;
    public static int collection_method = 2131820620;
    public static int collection_purpose_altitude = 2131820621;
    public static int collection_purpose_longitude_latitude = 2131820622;
    /**
     * The six color_runtime_ fields form two groups. In each group a plain message and its
     * _altitude variant are 1 apart (for example 2131820623 and 2131820624), and the _title field
     * follows them.
     */
    public static int color_runtime_location_dialog_message = 2131820623;
    public static int color_runtime_location_dialog_message_altitude = 2131820624;
    public static int color_runtime_location_dialog_title = 2131820625;
    public static int color_runtime_need_location_service_message = 2131820626;
    public static int color_runtime_need_location_service_message_altitude = 2131820627;
    public static int color_runtime_need_location_service_title = 2131820628;
    /**
     * compass through comprass_interference_detail use the six consecutive values 2131820639 to
     * 2131820644.
     */
    public static int compass = 2131820639;
    public static int compass_information = 2131820640;
    public static int compass_personal_privacy_policy = 2131820641;
    public static int compass_version = 2131820642;
    public static int comprass_interference = 2131820643;
    public static int comprass_interference_detail = 2131820644;
    public static int coui_install_load_progress_apostrophe = 2131820650;
    public static int coui_lottie_loading_large_json = 2131820657;
    public static int coui_lottie_loading_small_json = 2131820660;
    public static int data_service_provider_exception = 2131820677;
    public static int deal_with_way = 2131820678;
    public static int default_latitude_degree = 2131820680;
    public static int dergee_sign = 2131820681;
    /**
     * direction_horizontal and direction_vertical are also fields of ViewIds (2131296529 and
     * 2131296531); here they are 2131820689 and 2131820690.
     */
    public static int direction_horizontal = 2131820689;
    public static int direction_vertical = 2131820690;
    /**
     * east, north, south and west are far apart: 2131820691, 2131820853, 2131820994 and
     * 2131821047.
     */
    public static int east = 2131820691;
    public static int feedback = 2131820700;
    public static int feedback_dialog_agree = 2131820702;
    public static int feedback_dialog_summary_new = 2131820703;
    public static int feedback_dialog_title = 2131820704;
    public static int go_to_open = 2131820708;
    public static int go_to_set = 2131820709;
    /**
     * The three gps_weak_ fields are consecutive, from 2131820710 to 2131820712.
     */
    public static int gps_weak_summary = 2131820710;
    public static int gps_weak_tip = 2131820711;
    public static int gps_weak_title = 2131820712;
    public static int group_custom_detail_message_location_new = 2131820714;
    /**
     * The six has_ fields occupy 2131820715 to 2131820720. Each has an _access_network counterpart
     * exactly 1 higher.
     */
    public static int has_additional_disagree = 2131820715;
    public static int has_additional_disagree_access_network = 2131820716;
    public static int has_additional_sealevel_disagree = 2131820717;
    public static int has_additional_sealevel_disagree_access_network = 2131820718;
    public static int has_not_pressure_disagree_feedback_new = 2131820719;
    public static int has_not_pressure_disagree_feedback_new_access_network = 2131820720;
    public static int horizontal_state = 2131820722;
    public static int hundred_pascal = 2131820723;
    public static int information_collected = 2131820725;
    public static int known = 2131820730;
    /**
     * Each latitude_ and longitude_ field pairs a plain variant and a _mexico variant 1 apart,
     * such as latitude_north at 2131820731 and latitude_north_mexico at 2131820732. The value
     * 2131820736 between the two sets is unused.
     */
    public static int latitude_north = 2131820731;
    public static int latitude_north_mexico = 2131820732;
    public static int latitude_south = 2131820733;
    public static int latitude_south_mexico = 2131820734;
    public static int level_instrument = 2131820735;
    public static int longitude_east = 2131820737;
    public static int longitude_east_mexico = 2131820738;
    public static int longitude_west = 2131820739;
    public static int longitude_west_mexico = 2131820740;
    /**
     * meter (2131820781) follows a jump of 41 values from longitude_west_mexico at 2131820740.
     */
    public static int meter = 2131820781;
    public static int minute_sign = 2131820783;
    public static int mo_ji_company_name = 2131820785;
    /**
     * north, north_east, north_west and not_revoke_yet take 2131820853 to 2131820856.
     */
    public static int north = 2131820853;
    public static int north_east = 2131820854;
    public static int north_west = 2131820855;
    public static int not_revoke_yet = 2131820856;
    public static int official_link = 2131820858;
    public static int official_website_link = 2131820859;
    public static int open_source = 2131820860;
    /**
     * personal_express_list through personal_info_protection_policy form a run of 31 consecutive
     * values, 2131820866 to 2131820896.
     */
    public static int personal_express_list = 2131820866;
    public static int personal_express_list_app_data_class = 2131820867;
    public static int personal_express_list_back_news = 2131820868;
    public static int personal_express_list_contact = 2131820869;
    public static int personal_express_list_contact_utill = 2131820870;
    public static int personal_express_list_detail = 2131820871;
    public static int personal_express_list_detail_bottom_des = 2131820872;
    public static int personal_express_list_detail_collect_num = 2131820873;
    public static int personal_express_list_detail_collection = 2131820874;
    public static int personal_express_list_detail_dialog_1month = 2131820875;
    public static int personal_express_list_detail_dialog_1years = 2131820876;
    public static int personal_express_list_detail_dialog_3month = 2131820877;
    public static int personal_express_list_detail_dialog_7day = 2131820878;
    public static int personal_express_list_detail_feedback = 2131820879;
    public static int personal_express_list_detail_news_des = 2131820880;
    public static int personal_express_list_detail_purpose_of_use = 2131820881;
    public static int personal_express_list_detail_show_latitude_longitude = 2131820882;
    public static int personal_express_list_detail_usage_scenarios = 2131820883;
    public static int personal_express_list_detail_use_app_news = 2131820884;
    public static int personal_express_list_detail_use_contact = 2131820885;
    public static int personal_express_list_detail_use_device = 2131820886;
    public static int personal_express_list_device_brand = 2131820887;
    public static int personal_express_list_device_buried_point_information = 2131820888;
    public static int personal_express_list_device_duid = 2131820889;
    public static int personal_express_list_device_error_log = 2131820890;
    public static int personal_express_list_device_model = 2131820891;
    public static int personal_express_list_device_os = 2131820892;
    public static int personal_express_list_device_roperty = 2131820893;
    public static int personal_express_list_location = 2131820894;
    public static int personal_express_list_location_latitude_longitude = 2131820895;
    public static int personal_info_protection_policy = 2131820896;
    /**
     * From privacy at 2131820902 through provide_service at 2131820959, every value is used: 58
     * fields in a row.
     */
    public static int privacy = 2131820902;
    public static int privacy_policy_00 = 2131820903;
    public static int privacy_policy_01 = 2131820904;
    public static int privacy_policy_02_oplus_new = 2131820905;
    public static int privacy_policy_02_oppo_new = 2131820906;
    public static int privacy_policy_02_realme = 2131820907;
    public static int privacy_policy_03 = 2131820908;
    public static int privacy_policy_04 = 2131820909;
    public static int privacy_policy_05 = 2131820910;
    public static int privacy_policy_06 = 2131820911;
    public static int privacy_policy_06_01 = 2131820912;
    public static int privacy_policy_07 = 2131820913;
    public static int privacy_policy_08 = 2131820914;
    public static int privacy_policy_09 = 2131820915;
    public static int privacy_policy_10 = 2131820916;
    public static int privacy_policy_11 = 2131820917;
    public static int privacy_policy_12 = 2131820918;
    public static int privacy_policy_13 = 2131820919;
    public static int privacy_policy_14 = 2131820920;
    public static int privacy_policy_15 = 2131820921;
    public static int privacy_policy_16_03 = 2131820922;
    public static int privacy_policy_17_new_02 = 2131820923;
    public static int privacy_policy_18 = 2131820924;
    public static int privacy_policy_19_new = 2131820925;
    public static int privacy_policy_20 = 2131820926;
    /**
     * The number in a privacy_policy_ name does not predict its value. privacy_policy_21 is
     * 2131820927 and privacy_policy_23 is the very next value, 2131820928, while
     * privacy_policy_new_22_02 sits at 2131820956, after privacy_policy_more.
     */
    public static int privacy_policy_21 = 2131820927;
    public static int privacy_policy_23 = 2131820928;
    public static int privacy_policy_24 = 2131820929;
    public static int privacy_policy_25_02 = 2131820930;
    public static int privacy_policy_26 = 2131820931;
    public static int privacy_policy_27_02 = 2131820932;
    public static int privacy_policy_28 = 2131820933;
    public static int privacy_policy_29 = 2131820934;
    public static int privacy_policy_30 = 2131820935;
    /**
     * Fields with a _not_have_presure or _have_presure suffix follow their base name at the next
     * value, for example privacy_policy_30 at 2131820935 and privacy_policy_30_not_have_presure at
     * 2131820936.
     */
    public static int privacy_policy_30_not_have_presure = 2131820936;
    public static int privacy_policy_31_02 = 2131820937;
    public static int privacy_policy_31_summay = 2131820938;
    public static int privacy_policy_32 = 2131820939;
    public static int privacy_policy_32_not_have_presure = 2131820940;
    public static int privacy_policy_33 = 2131820941;
    public static int privacy_policy_33_have_presure = 2131820942;
    public static int privacy_policy_34 = 2131820943;
    public static int privacy_policy_34_not_have_presure = 2131820944;
    public static int privacy_policy_35 = 2131820945;
    public static int privacy_policy_36_oplus = 2131820946;
    public static int privacy_policy_36_oppo = 2131820947;
    public static int privacy_policy_36_realme = 2131820948;
    public static int privacy_policy_37_oplus_new = 2131820949;
    public static int privacy_policy_37_oppo_new = 2131820950;
    public static int privacy_policy_37_realme = 2131820951;
    public static int privacy_policy_agree_and_use = 2131820952;
    public static int privacy_policy_link = 2131820953;
    public static int privacy_policy_link_title = 2131820954;
    public static int privacy_policy_more = 2131820955;
    public static int privacy_policy_new_22_02 = 2131820956;
    public static int privacy_policy_new_22_03 = 2131820957;
    public static int privacy_policy_ok = 2131820958;
    public static int provide_service = 2131820959;
    /**
     * revoke, revoke_personal_privacy and revoke_personal_privacy_text_new take 2131820962 to
     * 2131820964.
     */
    public static int revoke = 2131820962;
    public static int revoke_personal_privacy = 2131820963;
    public static int revoke_personal_privacy_text_new = 2131820964;
    public static int save_to_file = 2131820978;
    /**
     * second_sign through shared_list_use_scenes run consecutively from 2131820983 to 2131820991.
     */
    public static int second_sign = 2131820983;
    public static int service_type = 2131820984;
    public static int shared_list = 2131820985;
    public static int shared_list_altitude = 2131820986;
    public static int shared_list_detail = 2131820987;
    public static int shared_list_longitude_latitude = 2131820988;
    public static int shared_list_permission = 2131820989;
    public static int shared_list_use_purpose = 2131820990;
    public static int shared_list_use_scenes = 2131820991;
    public static int south = 2131820994;
    public static int south_east = 2131820995;
    public static int south_west = 2131820996;
    /**
     * tablet_calibration_tips at 2131821007 follows ten unused values after south_west at
     * 2131820996.
     */
    public static int tablet_calibration_tips = 2131821007;
    /**
     * third_info_new_01 through third_info_new_10 take 2131821010 to 2131821019 in order, with
     * third_info_new_03_fixed in the third slot at 2131821012.
     */
    public static int third_info_new_01 = 2131821010;
    public static int third_info_new_02 = 2131821011;
    public static int third_info_new_03_fixed = 2131821012;
    public static int third_info_new_04 = 2131821013;
    public static int third_info_new_05 = 2131821014;
    public static int third_info_new_06 = 2131821015;
    public static int third_info_new_07 = 2131821016;
    public static int third_info_new_08 = 2131821017;
    public static int third_info_new_09 = 2131821018;
    public static int third_info_new_10 = 2131821019;
    public static int to_check = 2131821020;
    /**
     * unable_to_get_air_pressure_and_altitude_data starts a new run at 2131821027 after a gap of
     * six values.
     */
    public static int unable_to_get_air_pressure_and_altitude_data = 2131821027;
    public static int update_time = 2131821028;
    public static int update_time_text = 2131821029;
    public static int use_basic_function_content = 2131821030;
    public static int use_basic_function_exit_button = 2131821031;
    public static int use_basic_function_title = 2131821032;
    /**
     * The user_notice_ and user_statement_ fields occupy 2131821034 through 2131821041 with no
     * gap.
     */
    public static int user_notice_disagree = 2131821034;
    public static int user_notice_refuse = 2131821035;
    public static int user_notice_second_summary_new = 2131821036;
    public static int user_notice_second_title = 2131821037;
    public static int user_notice_second_title_version_new = 2131821038;
    public static int user_statement_content_has_pressure_new_cta = 2131821039;
    public static int user_statement_content_has_pressure_protocol = 2131821040;
    public static int user_statement_content_new_cta = 2131821041;
    public static int version_update_text_new_01 = 2131821044;
    public static int version_update_tips = 2131821045;
    public static int welcome_use = 2131821046;
    /**
     * west has the highest value in any of these id classes, 2131821047. That leaves 15662600
     * below Integer.MAX_VALUE, so adding more than that to an id overflows an int.
     */
    public static int west = 2131821047;
}
