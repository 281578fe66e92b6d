/*
 * Forwards each LocationListener callback to a LocationUpdateListener held only through a weak
 * reference, so whatever registers this object does not keep the real listener reachable. Once the
 * referent has been collected, or the reference field is null, every callback returns without
 * doing anything.
 */
package compass.level;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有监听者的定位监听回调。
 */
public class WeakLocationListener implements LocationListener {

    /**
     * Public and not final, so it may be reassigned or set to null; each callback checks it for
     * null.
     */
    public WeakReference<LocationUpdateListener> listenerRef;

    /**
     * constructor
     *
     * @param listener listener
     */
    public WeakLocationListener(LocationUpdateListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The referent is read once into a local variable, so it cannot be collected between the
        // null check and the call.
        LocationUpdateListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationUpdateListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LocationUpdateListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LocationUpdateListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener == null) {
            return;
        }
        listener.onProviderDisabled(provider);
    }
}
