/*
 * Picks the compass mark drawable and computes layout widths from the screen measures that
 * ScreenUtils provides.
 */
package app.altitude;

import android.content.Context;
import android.content.res.Configuration;

import app.resid.DimenIds;
import app.resid.DrawableIds;

import com.coloros.compass.flat.CompassApplication;

public final class DensityUtils {
    public static final DensityUtils INSTANCE = new DensityUtils();

    public static final int getMarkFaceId() {
        return CompassApplication.isEnabled() ? DrawableIds.compass_mark_face_id : DrawableIds.compass_mark_face;
    }

    public static final float getWidth(Context context, Configuration configuration) {
        return ScreenUtils.getShortSide(context) * ScreenUtils.getAspectScale(context, configuration);
    }

    /**
     * On a tablet with ScreenUtils.sFlag false, the width is the fixed dp_400 dimension in pixels.
     * Otherwise it is the short side times the aspect scale.
     */
    public static final float getWindowWidth(Context context, Configuration configuration) {
        return (ScreenUtils.isTablet(context) && !ScreenUtils.sFlag) ? context.getResources().getDimensionPixelOffset(DimenIds.dp_400) : getWidth(context, configuration);
    }

    /**
     * Same product as getWidth, but getAspectScale receives a null configuration.
     */
    public static final float getDefaultWidth(Context context) {
        return ScreenUtils.getShortSide(context) * ScreenUtils.getAspectScale(context, null);
    }
}
