package app.window;

import android.content.res.Resources;

import com.coloros.compass.flat.CompassApplication;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Resolves resources through the application instance, so results follow the app configuration
 * rather than an activity's.
 */
public abstract class ResourceUtils {
    public static final Resources getResources() {
        Resources resources = CompassApplication.getInstance().getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        return resources;
    }

    public static final String[] getStringArray(int i) {
        String[] stringArray = getResources().getStringArray(i);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        return stringArray;
    }

    public static final String getString(int i) {
        String string = getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * The arguments are copied into a fresh array before formatting; a null array fails the check
     * before any lookup.
     */
    public static final String getFormattedString(int i, Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "formatArgs");
        String string = getResources().getString(i, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
