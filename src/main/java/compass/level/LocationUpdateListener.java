package compass.level;

import android.location.Location;
import android.os.Bundle;

/**
 * 自定义位置监听接口，供弱引用的定位监听回调使用。
 */

public interface LocationUpdateListener {
    /**
     * Called when the location has changed.
     *
     * @param location The new location, as a Location object.
     */
    void onLocationChanged(Location location);

    /**
     * Called when the provider status changes.
     *
     * @param provider the name of the location provider associated with this update.
     * @param status the new status of the provider.
     * @param extras an optional Bundle which will contain provider specific
     *   status variables.
     */
    void onStatusChanged(String provider, int status, Bundle extras);

    /**
     * Called when the provider is enabled.
     *
     * @param provider the name of the location provider associated with this
     * update.
     */
    void onProviderEnabled(String provider);

    /**
     * Called when the provider is disabled.
     *
     * @param provider the name of the location provider associated with this
     * update.
     */
    void onProviderDisabled(String provider);
}
