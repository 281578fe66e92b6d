/*
 * Holds named int values as public static fields, all filled by the static initializer when the
 * class first loads. The block assigns them in no set order, but the values rise in the
 * alphabetical order of the field names: font is 2130969715, and fontProviderAuthority through
 * fontWeight run from 2130969717 to 2130969726. None of the fields are final, so other code can
 * reassign them.
 */
package app.res2;

public abstract class FontAttrs {
	public static int alpha;
	public static int font;
	public static int fontProviderAuthority;
	public static int fontProviderCerts;
	public static int fontProviderFetchStrategy;
	public static int fontProviderFetchTimeout;
	public static int fontProviderPackage;
	public static int fontProviderQuery;
	public static int fontProviderSystemFontFamily;
	public static int fontStyle;
	public static int fontVariationSettings;
	public static int fontWeight;
	public static int lStar;
	public static int nestedScrollViewStyle;
	public static int queryPatterns;
	public static int shortcutMatchRequired;
	public static int ttcIndex;
	
	static {
		lStar             = 2130969876;
		shortcutMatchRequired = 2130970293;
		alpha             = 2130968632;
		fontProviderAuthority = 2130969717;
		nestedScrollViewStyle       = 2130970133;
		fontVariationSettings = 2130969725;
		fontProviderQuery = 2130969722;
		font        = 2130969715;
		ttcIndex          = 2130970620;
		fontWeight   = 2130969726;
		queryPatterns       = 2130970229;
		fontProviderFetchTimeout = 2130969720;
		fontProviderCerts = 2130969718;
		fontStyle = 2130969724;
		fontProviderSystemFontFamily = 2130969723;
		fontProviderFetchStrategy = 2130969719;
		fontProviderPackage = 2130969721;
	}
}
