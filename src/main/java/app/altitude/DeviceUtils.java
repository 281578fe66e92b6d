/*
 * Collects static helpers for device and brand checks, locale tests, display density, font sizing
 * and typefaces, vibration, network type, build-property lookups and server URL choice. Several
 * answers are computed on first call and kept in static fields for the life of the process: the
 * linear-motor and fold-remap flags, the operator name, the default display density and loaded
 * typefaces. Property lookups try keys in a fixed order and fall back to a constant when all come
 * back empty. Only the typeface cache is guarded by a lock; the other cached fields are plain
 * statics.
 */
package app.altitude;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.coloros.compass.flat.CompassApplication;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.os.LinearmotorVibrator;
import com.oplus.os.WaveformEffect;

import settings.SettingsHelper;
import java.util.HashMap;
import fontscale.FontScaleUtils;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Locale;

public abstract class DeviceUtils {
    /**
     * Keys are font name plus variation settings for getTypeface and bare file name for
     * getSystemTypeface; failed loads are not stored, so they are retried on the next call.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Zero means not yet resolved; withDefaultDensity fills it once and keeps any positive value.
     */
    private static int sDisplayDensity = 0;
    private static boolean sIsLinearmotorSupported = false;
    /**
     * A separate checked flag lets a false result be cached as well as a true one.
     */
    private static boolean sIsLinearmotorChecked = false;

    public static boolean isTowerEnabled() {
        return SettingsHelper.getBoolean(CompassApplication.getInstance().getApplicationContext().getContentResolver(),
                "com.oplus.compass.tower");
    }

    /**
     * False unless the brand test below passes; then, since isCheckDisabled always returns false,
     * the result is true up to SDK 32 and false above it.
     */
    public static boolean isOnePlusSupported(Context context) {
        if (!isOnePlus()) {
            return false;
        }
        if (!isCheckDisabled() && Build.VERSION.SDK_INT > 32) {
            isCompanyNameRestricted(context);
            return false;
        }
        return true;
    }

    /**
     * Android 13 and later ask the vendor feature manager, older releases the package manager's
     * system features; the answer is then fixed for the process.
     */
    public static boolean isLinearmotorSupported(Context context) {
        if (sIsLinearmotorChecked) {
            return sIsLinearmotorSupported;
        }
        if (CompatUtils.isAtLeastAndroid13()) {
            sIsLinearmotorSupported = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.vibrator_lmvibrator");
        } else {
            sIsLinearmotorSupported = context.getPackageManager().hasSystemFeature("oppo.feature.vibrator.waveform.support");
        }
        Logger.info("Utils", "isLinearmotoSupport, sIsLinearmotoSupported = " + sIsLinearmotorSupported);
        sIsLinearmotorChecked = true;
        return sIsLinearmotorSupported;
    }

    /**
     * Reads the default locale on every call, so a language change is seen at once; matches seven
     * language codes exactly.
     */
    public static boolean isComplexScriptLocale() {
        return Locale.getDefault().getLanguage().equals("lo") || Locale.getDefault().getLanguage().equals("my")
                || Locale.getDefault().getLanguage().equals("ug")
                || Locale.getDefault().getLanguage().equals("ja")
                || Locale.getDefault().getLanguage().equals("si")
                || Locale.getDefault().getLanguage().equals("hy")
                || Locale.getDefault().getLanguage().equals("ar");
    }

    public static boolean isTelcelMexico() {
        boolean isSpanish = TextUtils.equals(Locale.getDefault().getLanguage(), "es");
        boolean isMexico = TextUtils.equals(Locale.getDefault().getCountry(), "MX");
        // All three must hold; the operator check reuses the cached operator name.
        return isSpanish && isMexico && isOperator("TELCEL");
    }

    /**
     * The maker's sub-brands: realme and OnePlus.
     */
    public static boolean isSubBrand(Context context) {
        return isRealme() || isOnePlus();
    }

    /**
     * Phones keep to portrait; tablets turn with the screen.
     */
    public static boolean isPortraitOnlyDevice() {
        return !ScreenUtils.isTablet(null);
    }

    public static boolean isBurmeseLocale() {
        return "my".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isOnePlus() {
        // Brand and manufacturer are joined, so the marker in either one counts; the match is on
        // the lowercased text.
        return (Build.BRAND + Build.MANUFACTURER).toLowerCase(Locale.getDefault()).contains("oneplus");
    }

    public static boolean isOperator(String operator) {
        // The name is looked up again on each call while it is empty, so an empty lookup is never
        // cached.
        if (DeviceUtils.operatorName.isEmpty()) {
            DeviceUtils.operatorName = getOperatorName();
        }
        return DeviceUtils.operatorName.equalsIgnoreCase(operator);
    }

    public static boolean isRealme() {
        // Exact match against the lowercased brand; a brand that only contains the word does not
        // count.
        return TextUtils.equals("realme".toLowerCase(), Build.BRAND.toLowerCase());
    }

    public static boolean isCountry(Context context, String country) {
        // Uses the application context's locale, not an activity's, and compares the country code
        // case-sensitively.
        return country.equals(context.getApplicationContext().getResources().getConfiguration().locale.getCountry());
    }

    public static boolean isActivityAlive(Context context) {
        // Any non-Activity context counts as alive; an Activity counts only while neither
        // destroyed nor finishing.
        if ((context instanceof Activity) && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return false;
        }
        return true;
    }

    private static String operatorName = "";

    /**
     * Null context gives false. If the initial density lookup fails it returns -1, so any real
     * density then reads as zoomed.
     */
    public static boolean isDensityZoomed(Context context) {
        if (context == null) {
            return false;
        }
        int densityDpi = getDensityDpi(context);
        int initialDensity = getInitialDisplayDensity();
        Logger.debug("Utils", "culgu = " + densityDpi + "dflgu = " + initialDensity);
        return densityDpi > initialDensity;
    }

    public static boolean isDensityMuchLarger(Context context) {
        if (context == null) {
            return false;
        }
        int densityDpi = getDensityDpi(context);
        int initialDensity = getInitialDisplayDensity();
        Logger.debug("Utils", "maxlgu = " + densityDpi + "dflgu = " + initialDensity);
        // More than 60 dpi above the initial density: 480 initial and 560 current differ by 80, so
        // true; 520 would give 40, false.
        return densityDpi > initialDensity && densityDpi - initialDensity > 60;
    }

    /**
     * Returns a context whose copied configuration carries the default display density, resolved
     * once: the system property, else getInitialDisplayDensity2(0), and 480 if either throws. A
     * non-positive result from the second call is stored anyway and looked up again next time.
     */
    public static Context withDefaultDensity(Context context) {
        if (context == null) {
            return context;
        }
        // A copy, so the caller's own configuration keeps its density.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (sDisplayDensity <= 0) {
            try {
                int propDensity = CompatUtils.getFeaturePropertyInt("persist.sys.display.density", -1);
                Logger.debug("Utils", "setDefaultDisplay propDensity = " + propDensity);
                if (propDensity != -1) {
                    sDisplayDensity = propDensity;
                } else {
                    sDisplayDensity = CompatUtils.getInitialDisplayDensity2(0);
                }
            } catch (Exception e) {
                Logger.error("Utils", "setDefaultDisplay getInitialDisplayDensity, e " + e);
                sDisplayDensity = 480;
            }
        }
        configuration.densityDpi = (sDisplayDensity);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Does nothing unless every argument is non-null and both ints are positive. Outside zoom mode
     * (ScreenUtils.sFlag false) the raw pixel size is used; in zoom mode the size is scaled by the
     * configured fontScale at level 3, whatever fontLevel was, and truncated to whole pixels.
     */
    public static void setSuitableFontSize(TextView textView, final Context context, final int dimenRes, final int fontLevel) {
        if (textView != null && context != null && dimenRes > 0 && fontLevel > 0) {
            Logger.debug("Utils", "setSuitableFontSize, isInZoomMode: " + ScreenUtils.sFlag);
            int sizePx = context.getResources().getDimensionPixelSize(dimenRes);
            if (!ScreenUtils.sFlag) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) sizePx);
                return;
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (int) FontScaleUtils.scaleFontSize(sizePx, context.getResources().getConfiguration().fontScale, 3));
        }
    }

    // Prefers the linear motor vibrator; falls back to the plain vibrator only when asked to
    public static void vibrate2(Context context, int effectType, boolean useFallback) {
        try {
            // NoClassDefFoundError is caught apart from Exception because it is an Error, which a
            // catch of Exception would let through.
            LinearmotorVibrator vibrator = (LinearmotorVibrator) context.getApplicationContext().getSystemService("linearmotor");
            if (vibrator != null) {
                WaveformEffect effect = new WaveformEffect.Builder().
                        setEffectType(effectType).setStrengthSettingEnabled(true).build();
                vibrator.vibrate(effect);
            } else if (useFallback) {
                Vibrator fallbackVibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                // The fallback is a plain 200 ms vibration, used only when no linear motor service
                // exists and useFallback is true.
                fallbackVibrator.vibrate(200L);
            }
        } catch (NoClassDefFoundError e) {
            Logger.error("Utils", "vibrate, error = " + e);
        } catch (Exception e) {
            Logger.error("Utils", "vibrate, exception = " + e);
        }
    }

    public static int dpToPx(Context mContext, float dp) {
        float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5, plus 0.5
        // is 28.0, so 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Wraps the input string in BIDI control characters (LRO + PDF).
     */
    public static String wrapWithBidiMarks(String textBeforeAddBidiMarks) {
        // Null passes through as null; any other text, even empty, gains the two marks.
        if(textBeforeAddBidiMarks == null) return null;
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("\u202D"); //LRO
        stringBuffer.append(textBeforeAddBidiMarks);
        stringBuffer.append("\u202C"); //PDF

        return stringBuffer.toString();
    }

    public static double roundDouble(int scale, double value) {
        // ROUND_DOWN truncates toward zero: scale 2 turns 1.239 into 1.23 and -1.239 into -1.23.
        // The BigDecimal is built from the exact binary value of the double.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Starts at -1, so the first isFastClick call finds a gap of at least 800 ms and returns
     * false.
     */
    private static long lastClickTime = -1L;

    /**
     * Returns 1 for Wi-Fi (type 1), 3 for a non-roaming UMTS mobile link, 2 for any other mobile
     * link, and 0 with no active network or any other type.
     */
    public static int getNetworkType() {
        NetworkInfo networkInfo = ((ConnectivityManager)
                CompassApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (1 == type) {
                return 1;
            }
            if (0 == type) {
                int subtype = networkInfo.getSubtype();
                TelephonyManager tm = (TelephonyManager) CompassApplication.getInstance().
                        getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (TelephonyManager.NETWORK_TYPE_UMTS == subtype && !tm.isNetworkRoaming()) {
                    return 3;
                }
                return 2;
            }

        }
        return 0;

    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Tries the newer ROM property, then the older one, and returns V1.0.0 when both are empty or
     * fail.
     */
    public static String getOplusRomVersion() {
        String version;
        try {
            version = CompatUtils.getFeatureProperty("ro.build.version.oplusrom");
        } catch (Exception e) {
            e.printStackTrace();
            version = null;
        }

        try {
            if (version == null || version.length() == 0) {
                version = CompatUtils.getFeatureProperty("ro.build.version.opporom");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (version == null || version.length() == 0) {
            return "V1.0.0";
        }

        return version;
    }

    /**
     * Without a context it falls back to the initial display density, which can be -1.
     */
    public static int getDensityDpi(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().densityDpi;
        }
        return getInitialDisplayDensity();
    }

    /**
     * Reaches the hidden window manager service by reflection and asks for the initial density of
     * display 0; any failure is printed and gives -1.
     */
    public static int getInitialDisplayDensity() {
        try {
            Class windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal");
            Method getWmService = windowManagerGlobal.getMethod("getWindowManagerService", new Class[0]);
            getWmService.setAccessible(true);
            Object wmService = getWmService.invoke(windowManagerGlobal, new Object[0]);
            Method getInitialDisplayDensity = wmService.getClass().getMethod("getInitialDisplayDensity", new Class[]{Integer.TYPE});
            getInitialDisplayDensity.setAccessible(true);
            int density = ((Integer) getInitialDisplayDensity.invoke(wmService, new Object[]{Integer.valueOf(0)})).intValue();
            return density;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int getDimensionPx(int resId) {
        // getDimension already returns pixels; the cast drops the fraction.
        return (int) CompassApplication.getInstance().getApplicationContext().getResources().getDimension(resId);
    }

    public static String getServerUrl(Boolean overseas, String paramString) {
        // A server set in the system property debug.compass.altitude_server comes first, so a run
        // can point the app at a server on its own machine.
        String configured = CompatUtils.getFeatureProperty("debug.compass.altitude_server");
        if (!isEmptyString(configured)) {
            return configured;
        }
        // The first URL is returned when overseas is null or true; false takes ServerRegion's
        // default, or the global URL if that is empty.
        String result = "https://weather-server.example";
        if (overseas == null) {
            result = "https://weather-server.example";
        } else if (false == overseas) {
            result = ServerRegion.getDefaultServerUrl();
            if(isEmptyString(result)) {
                result = "https://weather-server-gl.example";
            }
        }

        return result;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOtaVersion() {
        // Stays empty when the property read throws.
        String version = "";
        try {
            version = CompatUtils.getFeaturePropertyString("ro.build.version.ota", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return version;
    }

    /**
     * Tries the settings value, then the vendor operator property, then the legacy one; returns an
     * empty string, never null, when all are empty.
     */
    public static String getOperatorName() {
        String name = "";
        try {
            name = SettingsHelper.getString(CompassApplication.getInstance().getApplicationContext().
                    getContentResolver(), "com.oplus.compass.telcel", "");
            Logger.debug("Utils", "torNa" + name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (name == null || name.length() == 0) {
                name = CompatUtils.getFeatureProperty("ro.vendor.oplus.operator");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (name == null || name.length() == 0) {
                name = CompatUtils.getFeatureProperty("ro.oppo.operator");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (name == null || name.length() == 0) {
            return "";
        } else {
            return name;
        }
    }

    public static Typeface getNumberTypeface(Context context) {
        // Gives weight 700 through getTypeface, against 550 for other names.
        return getTypeface(context, "OPPOSANS_Number_Medium");
    }

    /**
     * Tries the pipeline region, then the vendor and legacy region marks, with CN as the final
     * default.
     */
    public static String getRegion() {
        String region = "";
        try {
            region = CompatUtils.getFeaturePropertyString("ro.oplus.pipeline.region", "");
            Logger.debug("Utils", "pipeline_region" + region);
        } catch (Exception ex) {
            Logger.error("Utils", "pipeline_region_exception" + region);
            ex.printStackTrace();
        }
        try {
            if (region.length() == 0) {
                region = CompatUtils.getFeatureProperty("ro.vendor.oplus.regionmark");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (region.length() == 0) {
                region = CompatUtils.getFeatureProperty("ro.oppo.regionmark");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (region.length() == 0) {
            return "CN";
        } else {
            return region;
        }
    }

    /**
     * Returns size unchanged unless level is positive and zoom mode is on; the scaled size is
     * truncated to a whole number, so 15.7 becomes 15.0.
     */
    public static float getSuitableFontSize(float size, float fontScale, int level) {
        float result = size;
        if (level > 0) {
            Logger.debug("Utils", "setSuitableFontSize, isInZoomMode: " + ScreenUtils.sFlag);
            if (ScreenUtils.sFlag) {
                result = (int) FontScaleUtils.scaleFontSize(size, fontScale, level);
            }
        }
        return result;
    }

    /**
     * Every font name loads the same asset file and only the weight differs. The current default
     * Paint variation settings join the key, so a settings change builds a new entry.
     */
    public static Typeface getTypeface(Context context, String fontName) {
        String variationSettings = new Paint().getFontVariationSettings();
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(fontName + variationSettings)) {
                try {
                    Typeface.Builder builder = new Typeface.Builder(context.getAssets(), "fonts/OPlusSans3_Medium.ttf");
                    if ("OPPOSANS_Number_Medium".equals(fontName)) {
                        builder.setWeight(700);
                    } else {
                        builder.setWeight(550);
                    }
                    builder.setFontVariationSettings(variationSettings);
                    Typeface typeface = builder.build();
                    typefaceCache.put(fontName + variationSettings, typeface);
                } catch (Exception ex) {
                    Logger.error("Utils", "Could not get typeface '" + fontName + "' because " + ex.getMessage());
                    return Typeface.DEFAULT;
                }
            }
            return (Typeface) typefaceCache.get(fontName + variationSettings);
        }
    }


    public static Typeface getSystemTypeface(String fileName) {
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(fileName)) {
                try {
                    // Loads from the system fonts directory by file name.
                    typefaceCache.put(fileName, Typeface.createFromFile("/system/fonts/" + fileName));

                } catch (Exception ex) {
                    Logger.error("Utils", "Could not get typeface '" + fileName + "' because " + ex.getMessage());
                    return Typeface.DEFAULT;
                }
            }
            return (Typeface) typefaceCache.get(fileName);
        }
    }

    /**
     * Returns the version name, or an empty string on a null context, a missing package manager or
     * name, or any exception.
     */
    public static String getAppVersionName(final Context context) {
        if (null == context) {
            return "";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager && null != context.getPackageName()) {
                return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } else {
                Logger.error("Utils", "getVersion, cannot get packageManager or PackageName!");
                return "";
            }
        } catch (Exception e) {
            Logger.error("Utils", "error: " + e.getMessage());
            return "";
        }
    }

    /**
     * Width classes by screenWidthDp: below 600 gives 1, 600 to 839 gives 2, 840 and up gives 3;
     * 700 dp gives 2.
     */
    public static int getScreenSizeClass() {
        int screenWidthDp = CompassApplication.getInstance().getApplicationContext().getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp < 600) {
            return 1;
        }
        if (screenWidthDp < 840) {
            return 2;
        }
        return 3;
    }

    public static boolean isCompanyNameRestricted(Context context) {
        if (context == null) {
            return false;
        }
        // Null context gives false; otherwise it is a package manager system feature check.
        return context.getPackageManager().hasSystemFeature("oplus.companyname.not.support");
    }

    private static boolean isFoldRemapChecked = false;
    private static boolean isFoldRemapDisabled = false;

    /**
     * Checked once with the vendor feature manager; the checked flag also caches a false answer.
     */
    public static boolean isFoldRemapDisabledFlag() {
        if (!isFoldRemapChecked) {
            isFoldRemapChecked = true;
            isFoldRemapDisabled = OplusFeatureConfigManager.getInstance().hasFeature("oplus.software.fold_remap_display_disabled");
        }
        return isFoldRemapDisabled;
    }

    public static Typeface getRobotoMediumTypeface() {
        return getSystemTypeface("Roboto-Medium.ttf");
    }


    public static boolean isEmptyString(String str) {
        // Only null and the empty string count; whitespace does not.
        return str == null || "".equals(str);
    }

    public static boolean isCheckDisabled() {
        return false;
    }

    /**
     * Uses wall-clock time with an 800 ms window, and a fast click does not move the window.
     * Clicks at 1000, 1500 and 1900 ms give false, true, false, since 1900 is 900 ms after 1000.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFast;
        if (currentTime - lastClickTime >= 800L) {
            lastClickTime = currentTime;
            isFast = false;
        } else {
            isFast = true;
        }

        Logger.debug("Utils", "isFastClick: isFast = " + isFast);
        return isFast;
    }
}
