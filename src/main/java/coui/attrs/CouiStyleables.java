/*
 * Pairs arrays of attribute ids with named positions in them. Each int[] lists one widget's
 * attributes, and each constant whose name is that array's name plus an underscore is an index
 * into it. The indexes run from 0 to the array length minus one, in the order the names sort, with
 * the android gravity entry first where present. The arrays and fields are public and non-final,
 * so any code can overwrite them at run time.
 */
package coui.attrs;

public abstract class CouiStyleables {
	/**
	 * Fields without an initializer default to 0, which makes them the first index of their array.
	 */
	public static int COUICollapsableAppBarLayout_endPaddingBottom;
	public static int COUICollapsableAppBarLayout_mode = 1;
	public static int COUICollapsableAppBarLayout_startPaddingBottom = 2;
	public static int COUICollapsableAppBarLayout_subtitleHideEnable = 3;
	public static int COUICollapsingToolbarLayout_iconView;
	public static int COUIDividerAppBarLayout_dividerEndAlpha;
	public static int COUIDividerAppBarLayout_dividerEndMarginHorizontal = 1;
	public static int COUIDividerAppBarLayout_dividerStartAlpha = 2;
	public static int COUIDividerAppBarLayout_dividerStartMarginHorizontal = 3;
	public static int COUIDividerAppBarLayout_hasDivider = 4;
	/**
	 * couiSearchClearSelector is index 0 here but index 2 in COUISearchViewAnimate, and both
	 * positions hold 2130969343. The same attribute sits at a different index in each array, so an
	 * index is valid only with its own array.
	 */
	public static int COUISearchBar_couiSearchClearSelector;
	public static int COUISearchBar_couiSearchIcon = 1;
	public static int COUISearchBar_functionalButtonText = 2;
	public static int COUISearchBar_functionalButtonTextColor = 3;
	public static int COUISearchBar_inputTextColor = 4;
	public static int COUISearchBar_inputTextSize = 5;
	public static int COUISearchBar_normalHintColor = 6;
	public static int COUISearchBar_searchHint = 7;
	public static int COUISearchViewAnimate_android_gravity;
	public static int COUISearchViewAnimate_buttonDivider = 1;
	public static int COUISearchViewAnimate_couiSearchClearSelector = 2;
	public static int COUISearchViewAnimate_couiSearchIcon = 3;
	public static int COUISearchViewAnimate_couiSearchViewAnimateType = 4;
	public static int COUISearchViewAnimate_couiSearchViewMainIcon = 5;
	public static int COUISearchViewAnimate_couiSearchViewSubIcon = 6;
	public static int COUISearchViewAnimate_functionalButtonText = 7;
	public static int COUISearchViewAnimate_functionalButtonTextColor = 8;
	public static int COUISearchViewAnimate_inputHintTextColor = 9;
	public static int COUISearchViewAnimate_inputTextColor = 10;
	public static int COUISearchViewAnimate_inputTextSize = 11;
	public static int COUISearchViewAnimate_normalBackground = 12;
	public static int COUISearchViewAnimate_normalHintColor = 13;
	public static int COUISearchViewAnimate_searchBackground = 14;
	public static int COUISearchViewAnimate_searchHint = 15;
	public static int COUIToolbar_android_gravity;
	public static int COUIToolbar_minTitleTextSize = 1;
	public static int COUIToolbar_supportButtonGravity = 2;
	public static int COUIToolbar_supportCollapseContentDescription = 3;
	public static int COUIToolbar_supportCollapseIcon = 4;
	public static int COUIToolbar_supportContentInsetEnd = 5;
	public static int COUIToolbar_supportContentInsetLeft = 6;
	public static int COUIToolbar_supportContentInsetRight = 7;
	public static int COUIToolbar_supportContentInsetStart = 8;
	public static int COUIToolbar_supportIsTiny = 9;
	public static int COUIToolbar_supportMaxButtonHeight = 10;
	public static int COUIToolbar_supportMaxTitleWidth = 11;
	public static int COUIToolbar_supportNavigationContentDescription = 12;
	public static int COUIToolbar_supportNavigationIcon = 13;
	public static int COUIToolbar_supportPanelStyle = 14;
	public static int COUIToolbar_supportPopupTheme = 15;
	public static int COUIToolbar_supportSubtitle = 16;
	public static int COUIToolbar_supportSubtitleTextAppearance = 17;
	public static int COUIToolbar_supportTitle = 18;
	public static int COUIToolbar_supportTitleMarginBottom = 19;
	public static int COUIToolbar_supportTitleMarginEnd = 20;
	public static int COUIToolbar_supportTitleMarginStart = 21;
	public static int COUIToolbar_supportTitleMarginTop = 22;
	public static int COUIToolbar_supportTitleMargins = 23;
	public static int COUIToolbar_supportTitlePaddingBottom = 24;
	public static int COUIToolbar_supportTitlePaddingTop = 25;
	public static int COUIToolbar_supportTitleTextAppearance = 26;
	public static int COUIToolbar_supportToolbarNavigationDividerStyle = 27;
	public static int COUIToolbar_titleCenter = 28;
	public static int COUIToolbar_titleType = 29;
	/**
	 * Four entries, matching the indexes 0 through 3 of the COUICollapsableAppBarLayout_
	 * constants.
	 */
	public static int[] COUICollapsableAppBarLayout = {
            2130969623, 2130970075,
            2130970351, 2130970376
    };
	/**
	 * A single entry, so its one index constant stays at the default 0.
	 */
	public static int[] COUICollapsingToolbarLayout = {
            2130969781
    };
	/**
	 * Five entries for the indexes 0 through 4.
	 */
	public static int[] COUIDividerAppBarLayout = {
            2130969555, 2130969556,
            2130969561, 2130969562,
            2130969745
    };
	/**
	 * Eight entries, so COUISearchBar_searchHint at 7 is the last position.
	 */
	public static int[] COUISearchBar = {
            2130969343,
            2130969344, 2130969733,
            2130969734,
            2130969813, 2130969814,
            2130970136, 2130970265
    };
	/**
	 * Sixteen entries for the indexes 0 through 15; android.R.attr.gravity at position 0 matches
	 * COUISearchViewAnimate_android_gravity.
	 */
	public static int[] COUISearchViewAnimate = {
            android.R.attr.gravity,
            2130968775, 2130969343,
            2130969344,
            2130969346,
            2130969347,
            2130969350,
            2130969733,
            2130969734,
            2130969812, 2130969813,
            2130969814,
            2130970135, 2130970136,
            2130970264,
            2130970265
    };
	/**
	 * Thirty entries match the indexes 0 through 29. Inserting an entry in the middle would shift
	 * the meaning of every later index constant.
	 */
	public static int[] COUIToolbar = {
            android.R.attr.gravity,
            2130970066, 2130970387,
            2130970388,
            2130970389,
            2130970390,
            2130970391,
            2130970392,
            2130970393,
            2130970394, 2130970395,
            2130970396,
            2130970397,
            2130970398,
            2130970399,
            2130970401, 2130970402,
            2130970403,
            2130970404,
            2130970405, 2130970406,
            2130970407, 2130970408,
            2130970409,
            2130970410,
            2130970411,
            2130970412,
            2130970413,
            2130970562,
            2130970578
    };
}
