package theme;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the maker's theme helper: looks a colour attribute up in the context's theme. */
public class ThemeColorUtils {
    public static int getAttrColor(Context context, int attr) {
        return getThemeColor(context, attr, 0);
    }

    /** The attribute's colour, or the colour resource defaultColorRes (0: none) when the theme lacks it. */
    public static int getThemeColor(Context context, int attr, int defaultColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        return defaultColorRes != 0 ? context.getColor(defaultColorRes) : 0;
    }
}
