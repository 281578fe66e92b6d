/*
 * Holds resource ids of the app's styles and themes as static int fields, one per style name, so
 * code applies a theme or style by name.
 */
package app.resid;

public abstract class StyleIds {
    /**
     * Ids rise in name order but skip ranges, e.g. after AppTheme_Dark, so never derive one from
     * another.
     */
    public static int AppBaseTheme = 2131886126;
    public static int AppNoTitleTheme = 2131886127;
    public static int AppNoTitleTheme_Dark = 2131886128;
    public static int AppNoTitleTheme_Dark_PreferenceFragment = 2131886129;
    public static int AppNoTitleTheme_PreferenceFragment = 2131886130;
    public static int AppTheme = 2131886131;
    public static int AppTheme_Dark = 2131886132;
    public static int COUIPreferenceCompassTitleStyle = 2131886553;
    public static int Compass2Theme = 2131886576;
    public static int Compass2Theme3 = 2131886577;
    public static int CompassSettingTheme = 2131886578;
    public static int OverFlow = 2131886612;
    public static int SettingAppBarLayoutStyle = 2131886733;
    public static int SettingTheme = 2131886734;
    public static int SettingTheme_PreferenceFragment = 2131886735;
    public static int ToolbarTitle = 2131887203;
}
