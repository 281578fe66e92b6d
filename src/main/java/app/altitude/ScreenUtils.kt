/*
 * Exposes display size, rotation, aspect-ratio buckets, window size class, tablet detection and
 * zoom or flexible window checks as static helpers. The ratio helpers build on getScreenRatio,
 * which divides default-display pixel height by width. Two cached fields hold shared state.
 * isMediumWindow fills currentWindowType only when it is empty, and determineWindowType overwrites
 * it whenever it gets a configuration. cachedIsTablet keeps the first feature lookup for the life
 * of the process. Flexible window state is read through reflection on SDK 35 and above, and the
 * zoom window manager is used on SDK 30 to 34.
 */
package app.altitude

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.view.Surface
import android.view.WindowManager
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.zoomwindow.OplusZoomWindowManager
import responsive.ui.ResponsiveUIUtils
import windowstate.WindowSizeClass
import windowstate.WindowStateRepository

internal object ScreenUtils {

    @JvmField var sUnused: Int = 0
    @JvmField var sFlag: Boolean = false

    /**
     * Shared by isMediumWindow and determineWindowType. It stays null until one of them stores a
     * type.
     */
    private var currentWindowType: WindowSizeClass.WindowType? = null
    /**
     * Once set, it is never cleared. If threads race, each one only repeats the same feature
     * lookup.
     */
    @Volatile private var cachedIsTablet: Boolean? = null

    // ── DisplayMetrics ──
    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        // Uses the deprecated defaultDisplay, so the metrics describe the default display and not
        // necessarily the context's own window.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return DisplayMetrics().also {
            @Suppress("DEPRECATION")
            wm.defaultDisplay.getMetrics(it)
        }
    }

    // ── Rotation ──
    @JvmStatic
    fun getRotation(context: Context): Int =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay?.rotation ?: 0

    // ── Reflection helpers ──
    @JvmStatic
    fun getFlexibleWindowState(activity: Activity): Int {
        return try {
            val cls = Class.forName("com.oplus.flexiblewindow.FlexibleWindowManager")
            // getInstance is static, so it is invoked with a null receiver. A missing class, a
            // missing method or a non-Int result all end in the catch and give -1.
            val inst = cls.getMethod("getInstance").invoke(null)
            cls.getMethod("getFlexibleWindowState", Activity::class.java).invoke(inst, activity) as Int
        } catch (t: Throwable) {
            Logger.warn("ScreenUtils", t.message)
            -1
        }
    }

    // ── Screen ratio ──
    @JvmStatic
    fun getRatioType(context: Context, configuration: Configuration?): ScreenRatio {
        val ratio = getScreenRatio(context, configuration)
        Logger.info("ScreenUtils", "CompassGLSurfaceView ratio: $ratio")
        // Thresholds are checked in descending order. For example, 2.0 gives RATIO_1_7, 1.5 gives
        // RATIO_DEF, 1.35 gives RATIO_1_3 and 1.2 gives RATIO_1_1. A landscape ratio below 1.0
        // falls back to RATIO_DEF.
        return when {
            ratio >= 1.7f -> ScreenRatio.RATIO_1_7
            ratio >= 1.4f -> ScreenRatio.RATIO_DEF
            ratio >= 1.3f -> ScreenRatio.RATIO_1_3
            ratio >= 1.0f -> ScreenRatio.RATIO_1_1
            else -> ScreenRatio.RATIO_DEF
        }
    }

    @JvmStatic
    fun getAspectScale(context: Context, configuration: Configuration?): Float {
        val ratio = getScreenRatio(context, configuration)
        // With a ratio of 2.0, the scale is 0.8 when unfolded and 0.74 otherwise.
        return ratio * if (ResponsiveUIUtils.obtainInstance().isUnfolded(context)) 0.4f else 0.37f
    }

    // ── Short side & status bar ──
    @JvmStatic
    fun getShortSide(context: Context): Int {
        val w = getDisplayMetrics(context)?.widthPixels ?: 0
        val h = getDisplayMetrics(context)?.heightPixels ?: 0
        Logger.debug("ScreenUtils", "currentWidth:$w,height:$h")
        // A 1080x2400 display gives 1080 whatever its rotation.
        return if (w > h) h else w
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimen by name and returns 0 when the resource id is not found.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    // ── Flexible / ZoomWindow ──
    @JvmStatic
    fun isFlexibleWindowActive(activity: Activity?): Boolean {
        return try {
            // Below SDK 35 it returns false without reflection. State 1 counts as active, while
            // the -1 failure value and other states do not.
            if (Build.VERSION.SDK_INT < 35) return false
            activity != null && getFlexibleWindowState(activity) == 1
        } catch (t: Throwable) {
            Logger.errorWithThrowable("ScreenUtils", t.message, t)
            false
        }
    }

    @JvmStatic
    fun isZoomWindowShown(activity: Activity? = null): Boolean {
        return try {
            when {
                Build.VERSION.SDK_INT >= 35 -> isFlexibleWindowActive(activity)
                Build.VERSION.SDK_INT >= 30 -> {
                    val info = OplusZoomWindowManager.getInstance()?.currentZoomWindowState
                    // If the manager or its state is null, the safe call makes the comparison
                    // false, so info is non-null when windowShown is read.
                    info?.zoomPkg == "com.coloros.compass2" && info.windowShown
                }
                else -> false
            }
        } catch (t: Throwable) {
            Logger.errorWithThrowable("ScreenUtils", t.message, t)
            false
        }
    }

    // ── Window size ──
    @JvmStatic
    fun isMediumWindow(context: Context?): Boolean {
        if (context == null) {
            Logger.debug("ScreenUtils", "isMediumWindowType, context == null")
            return false
        }
        // The type is worked out only while nothing is cached, and the looked-up type is cached.
        // Later configuration changes reach this only through determineWindowType with a
        // configuration.
        if (currentWindowType == null) currentWindowType = determineWindowType(context)
        return currentWindowType == WindowSizeClass.WindowType.MEDIUM
    }

    // ── Tablet detection ──
    @JvmStatic
    fun isTablet(context: Context? = null): Boolean {
        // The context argument is ignored, and the first result wins.
        cachedIsTablet?.let { return it }
        val result = hasTabletFeature()
        cachedIsTablet = result
        return result
    }

    @JvmStatic
    private fun hasTabletFeature(): Boolean =
        Build.VERSION.SDK_INT >= 30 &&
        OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.tablet")

    // ── Window type ──
    @JvmStatic
    fun determineWindowType(context: Context?, configuration: Configuration? = null): WindowSizeClass.WindowType? {
        if (context == null) {
            Logger.debug("ScreenUtils", "processCurrentWindowType, context == null")
            // A null context returns SMALL and leaves the cache unchanged.
            return WindowSizeClass.WindowType.SMALL
        }
        if (configuration == null) {
            Logger.info("ScreenUtils", "processCurrentWindowType configuration null")
            // This path neither reads nor updates currentWindowType, and it returns null when the
            // repository has no data.
            val repo = WindowStateRepository.getInstance(context)
            return repo?.getWindowSizeData()?.value?.windowType
        }
        // Breakpoints are in dp: 599 gives SMALL, 700 gives MEDIUM and 840 gives LARGE.
        val type = when {
            configuration.screenWidthDp < 600 -> WindowSizeClass.WindowType.SMALL
            configuration.screenWidthDp < 840 -> WindowSizeClass.WindowType.MEDIUM
            else -> WindowSizeClass.WindowType.LARGE
        }
        currentWindowType = type
        Logger.info("ScreenUtils", "processCurrentWindowType getCurrentWindowType, type: $type")
        return currentWindowType
    }

    // ── Rotation degrees ──
    @JvmStatic
    fun getDisplayRotationDegrees(context: Context): Int = when (getRotation(context)) {
        // Maps Surface constants to degrees, and any other value gives 0.
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    @JvmStatic
    fun getScreenRatio(context: Context, configuration: Configuration?): Float {
        // The dp sizes are only a fallback, because the ratio uses display-metric pixels. A
        // 1080x2400 portrait display gives about 2.22, and the same display in landscape gives
        // about 0.45.
        val w = configuration?.screenWidthDp ?: context.resources.configuration.screenWidthDp
        val h = configuration?.screenHeightDp ?: context.resources.configuration.screenHeightDp
        val screenW = getDisplayMetrics(context)?.widthPixels?.toFloat() ?: w.toFloat()
        val screenH = getDisplayMetrics(context)?.heightPixels?.toFloat() ?: h.toFloat()
        return screenH / screenW
    }
}
