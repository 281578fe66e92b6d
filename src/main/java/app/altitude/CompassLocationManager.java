/*
 * Keeps one process-wide manager that requests location updates from the system LocationManager
 * and forwards each fix to the single WeakLocationListener set through setCallback. When
 * TabletChecker.isFeatureAvailable() is false it uses both a GPS and a network listener; otherwise
 * only the network listener is built and requested. The first GPS fix stops network updates and
 * arms a 10-second message on a main-thread handler, and each later fix re-arms it. Network
 * updates therefore restart only after GPS has been silent for 10 seconds. release undoes all of
 * this, and the kept listeners let requestLocation run again afterwards.
 */
package app.altitude;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.coloros.compass.flat.CompassApplication;
import com.coloros.compass.flat.FlatCompass;

import collectionhandler.CollectionHandler;
import compass.level.WeakLocationListener;

public class CompassLocationManager {
    private LocationManager locationManager = null;
    private LocationListener networkListener;
    /**
     * Built only when TabletChecker.isFeatureAvailable() is false, so it is null on the other path
     * and the GPS branches test it.
     */
    private LocationListener gpsListener;
    /**
     * The one receiver for fixes and provider events; listeners read it at event time, so events
     * arriving while it is null are dropped.
     */
    private WeakLocationListener callback;
    /**
     * Bound to the main looper, so the fallback in handleMessage runs on the main thread; only
     * message 3 is sent to it here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // No GPS fix within the delay: fall back to network location
            if (3 == msg.what) {
                // With no active network (type 0) nothing is restarted, and the GPS listener stays
                // the only source.
                if (DeviceUtils.getNetworkType() != 0) {
                    CompassLocationManager.restartNetworkLocation(CompassLocationManager.this);
                    StatsReporter.reportNormal("event_user_get_location_switch_from_gps_to_network",
                            CompassApplication.getInstance().getApplicationContext());
                }
            }
        }
    };

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, so the manager
     * is built lazily and exactly once, and class initialisation makes that thread-safe.
     */
    private abstract static class InstanceHolder {
        static CompassLocationManager instance = new CompassLocationManager();

        static CompassLocationManager getInstance() {
            return instance;
        }
    }

    private CompassLocationManager() {
        initLocation();
    }

    public static CompassLocationManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public LocationManager getLocationManager() {
        return locationManager;
    }

    private void initGpsListener() {
        this.gpsListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                Logger.debug("CampassTAG", "GPS onLocationChanged");
                // After any GPS fix the network listener is unregistered, so later fixes come from
                // GPS alone until the handler's fallback restarts network.
                CompassLocationManager.stopNetworkUpdates(CompassLocationManager.this);
                StatsReporter.reportNormal("event_user_get_location_switch_from_network_to_gps",
                        CompassApplication.getInstance().getApplicationContext());
                if (CompassLocationManager.getCallback(CompassLocationManager.this) != null) {
                    CompassLocationManager.getCallback(CompassLocationManager.this).onLocationChanged(location);
                    StatsReporter.reportNormal("event_user_get_location_changed_from_gps",
                            CompassApplication.getInstance().getApplicationContext());
                }
                if (CompassLocationManager.getHandler(CompassLocationManager.this) != null) {
                    // Clearing pending messages before posting makes this a watchdog: each fix
                    // pushes the fallback 10 s further out. Fixes every 3 s never let it fire,
                    // while a 10 s gap does. It is armed only here, so if GPS never delivers a
                    // first fix, network updates are neither stopped nor restarted.
                    CompassLocationManager.getHandler(CompassLocationManager.this).removeCallbacksAndMessages(null);
                    CompassLocationManager.getHandler(CompassLocationManager.this).
                            sendEmptyMessageDelayed(3, 10000L);
                }
            }

            // Provider and status events are forwarded only from the GPS listener; the network
            // listener ignores them.
            public void onProviderDisabled(String provider) {
                if (CompassLocationManager.getCallback(CompassLocationManager.this) != null) {
                    CompassLocationManager.getCallback(CompassLocationManager.this).onProviderDisabled(provider);
                }
            }

            public void onProviderEnabled(String provider) {
                if (CompassLocationManager.getCallback(CompassLocationManager.this) != null) {
                    CompassLocationManager.getCallback(CompassLocationManager.this).onProviderEnabled(provider);
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
                if (CompassLocationManager.getCallback(CompassLocationManager.this) != null) {
                    CompassLocationManager.getCallback(CompassLocationManager.this).onStatusChanged(provider, status, extras);
                }
            }
        };
    }

    private void initLocation() {
        this.locationManager = (LocationManager) CompassApplication.getInstance().
                getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (!TabletChecker.isFeatureAvailable()) {
            initGpsListener();
        }
        initNetworkListener();
    }

    private void initNetworkListener() {
        this.networkListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (CompassLocationManager.getCallback(CompassLocationManager.this) != null) {
                    CompassLocationManager.getCallback(CompassLocationManager.this).onLocationChanged(location);
                    StatsReporter.reportNormal("event_user_get_location_changed_from_network",
                            CompassApplication.getInstance().getApplicationContext());
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
    }

    /**
     * Order matters: the pending fallback message is removed first so it cannot re-register the
     * network listener after removeNetworkUpdates. The callback is kept; clearCallback drops it
     * separately.
     */
    public void release() {
        Logger.debug("CompassLocManager", "handler removeCallbacksAndMessages");
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        removeGpsUpdates();
        removeNetworkUpdates();
        // Cancels CollectionHandler's scope as well; requestLocation is where this class calls
        // insertLocationData.
        CollectionHandler.cancelScope();
    }

    public void clearCallback() {
        this.callback = null;
    }

    private void removeNetworkUpdates() {
        if (this.locationManager != null && this.networkListener != null) {
            Logger.debug("CampassTAG", "removeNetworkRequestLocation");
            this.locationManager.removeUpdates(this.networkListener);
        }
    }

    private void removeGpsUpdates() {
        if (this.locationManager != null && this.gpsListener != null && !TabletChecker.isFeatureAvailable()) {
            this.locationManager.removeUpdates(this.gpsListener);
        }
    }

    /**
     * Both providers use a 3000 ms minimum interval and 0 m minimum distance, so updates do not
     * need movement. Each listener is removed before it is requested again, so repeated calls
     * leave one registration per listener.
     */
    public void requestLocation() {
        if (TabletChecker.isFeatureAvailable()) {
            Logger.debug("CampassTAG", "tablet requestNetworkLocation");
            // Here a missing permission only ends requestNetworkLocation, so the stats event and
            // insertLocationData below still run.
            requestNetworkLocation();
            StatsReporter.reportNormal("event_user_tablet_get_location",
                    CompassApplication.getInstance().getApplicationContext());
        } else {
            if (this.locationManager != null && this.gpsListener != null) {
                LongitudeState.init();
                // Unlike the other path, this early return also skips the stats event and the
                // insertLocationData step below.
                if (!LongitudeState.hasLocationPermission()) {
                    return;
                }
                try {
                    if (!TabletChecker.isFeatureAvailable()) {
                        this.locationManager.removeUpdates(this.gpsListener);
                        this.locationManager.requestLocationUpdates("gps", 3000L, 0.0F, this.gpsListener);
                    }
                    // Network updates start only when a connection is active; with GPS also
                    // running, the first GPS fix will stop them again.
                    if (this.networkListener != null && DeviceUtils.getNetworkType() != 0) {
                        Logger.debug("CampassTAG", "requestLoc  requestNetworkLoc");
                        this.locationManager.removeUpdates(this.networkListener);
                        this.locationManager.requestLocationUpdates("network", 3000L, 0.0F, this.networkListener);
                    }
                } catch (Exception e) {
                    // A failure, such as a SecurityException from the provider request, is logged
                    // and the method still reports the stats event.
                    Logger.error("CampassTAG", "requestLoc exception = " + e.getMessage());
                }
            }
            StatsReporter.reportNormal("event_user_phone_get_location",
                    CompassApplication.getInstance().getApplicationContext());
        }
        // Location data is inserted only when FlatCompass.isFlexibleAvailable reports false for
        // the application context.
        if (!FlatCompass.isFlexibleAvailable(CompassApplication.getInstance().getApplicationContext())) {
            CollectionHandler.insertLocationData();
        }
    }

    /**
     * Shared by requestLocation's network-only path and by the handler fallback; it returns
     * quietly when the manager or listener is null or permission is missing.
     */
    private void requestNetworkLocation() {
        if (this.locationManager != null && this.networkListener != null) {
            LongitudeState.init();
            if (!LongitudeState.hasLocationPermission()) {
                return;
            }
            try {
                Logger.debug("CampassTAG", "requestNetworkLoc");
                this.locationManager.removeUpdates(this.networkListener);
                this.locationManager.requestLocationUpdates("network", 3000L, 0.0F, this.networkListener);
            } catch (Exception e) {
                Logger.error("CompassLocationManager", "requestNetLoc exception = " + e.getMessage());
            }
        }
    }

    public void setCallback(WeakLocationListener weakLocationListener) {
        this.callback = weakLocationListener;
    }

    /**
     * These static accessors let the anonymous listeners and the handler reach private state and
     * methods of the given manager.
     */
    static Handler getHandler(CompassLocationManager manager) {
        return manager.handler;
    }

    static WeakLocationListener getCallback(CompassLocationManager manager) {
        return manager.callback;
    }

    static void restartNetworkLocation(CompassLocationManager manager) {
        manager.requestNetworkLocation();
    }

    static void stopNetworkUpdates(CompassLocationManager manager) {
        manager.removeNetworkUpdates();
    }
}
