/*
 * Builds contexts whose density is the default display's initial density, read through reflection
 * from the hidden window manager service.
 */
package app.altitude;

import android.content.Context;
import android.content.res.Configuration;

import java.lang.reflect.Method;

public abstract class ContextHolder {
    // Reads the initial display density of the default display through the hidden window manager service.
    public static int getSystemInitialDensity() {
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Method method = cls.getMethod("getWindowManagerService", new Class[0]);
            method.setAccessible(true);
            // For a static method invoke ignores the receiver argument. Any reflection failure,
            // including a missing method, lands in the catch and returns -1.
            Object windowManager = method.invoke(cls, new Object[0]);
            Method densityMethod = windowManager.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
            densityMethod.setAccessible(true);
            return ((Integer) densityMethod.invoke(windowManager, 0)).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * A null context is returned unchanged. The copy keeps every other setting of the current
     * configuration; for example, a lookup of 480 gives a context whose densityDpi is 480.
     */
    public static Context withSystemDensity(Context context) {
        if (context == null) {
            return context;
        }
        int systemInitialDensity = getSystemInitialDensity();
        Configuration configuration = context.getResources().getConfiguration();
        Configuration newConfiguration = new Configuration(configuration);
        // When the lookup failed, the context keeps its own density.
        newConfiguration.densityDpi = systemInitialDensity == -1 ? configuration.densityDpi : systemInitialDensity;
        return context.createConfigurationContext(newConfiguration);
    }
}
