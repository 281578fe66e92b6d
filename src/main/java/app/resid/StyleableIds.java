/*
 * Pairs each styleable attribute-id array with index constants: a constant prefixed by an array's
 * name is a position in that array and in the attribute values read through it.
 */
package app.resid;

public abstract class StyleableIds {
    public static int CustomPreferenceGroup_titleColor = 0;
    public static int CustomSpannableTextView_end = 0;
    public static int CustomSpannableTextView_start = 1;
    public static int PrivacyPolicyContentScrollView_max_width = 0;
    public static int TabItem_android_icon = 0;
    public static int TabItem_android_layout = 1;
    public static int TabItem_android_text = 2;
    public static int TabItem_tab_checked = 3;
    public static int TabItem_tab_icon = 4;
    public static int TabItem_tab_text = 5;
    /**
     * Indices follow element order: TabItem_tab_icon is 4 and picks TabItem[4], 2130970452.
     */
    public static int[] CustomPreferenceGroup = {2130970565};
    public static int[] CustomSpannableTextView = {2130969614, 2130970343};
    public static int[] PrivacyPolicyContentScrollView = {2130970055};
    public static int[] TabItem = {16842754, 16842994, 16843087, 2130970451, 2130970452, 2130970453};
}
