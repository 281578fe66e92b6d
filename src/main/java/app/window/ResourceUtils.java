/*
 * Fetches the Resources object, strings and string arrays through the application singleton
 * returned by getInstance. Each result passes a Kotlin null check, which throws if the platform
 * returns null, so callers can treat every returned value as non-null.
 */
package app.window;

import android.content.res.Resources;

import com.coloros.compass.flat.CompassApplication;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResourceUtils {
    public static final Resources getResources() {
        Resources resources = CompassApplication.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return resources;
    }

    public static final String[] getStringArray(int resId) {
        String[] stringArray = getResources().getStringArray(resId);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return stringArray;
    }

    public static final String getString(int resId) {
        String string = getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * The varargs are copied into a new array before formatting; a null array fails the parameter
     * check before any resource lookup.
     */
    public static final String getFormattedString(int resId, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        String string = getResources().getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
