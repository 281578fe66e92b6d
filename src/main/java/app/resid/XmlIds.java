package app.resid;

/**
 * XML resource ids (the preference screens). They are consecutive here, but each must still be used
 * by name.
 */
public abstract class XmlIds {
    /**
     * setting_fragment is loaded by SettingFragment, collect_personal_info_fragment by
     * CollectPersonalInfoFragment.
     */
    public static int collect_personal_info_detail_fragment = 2132017152;
    public static int collect_personal_info_fragment = 2132017153;
    public static int privacy_fragment = 2132017154;
    public static int setting_fragment = 2132017155;
}
