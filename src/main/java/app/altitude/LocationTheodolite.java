/*
 * Tracks the device location for the altitude screen and turns it into display text and altitude
 * requests. Last-known and current fixes come from the platform LocationManager; their coordinates
 * are formatted as degree-minute-second strings for the TheodoliteCallback and stored in the
 * AltitudeManager singleton, which is asked for a pressure-based sea-level value or fed GPS fixes
 * depending on whether a pressure sensor exists. An inner broadcast receiver reacts to
 * connectivity and provider changes, and a dialog offers to open location settings when location
 * is off. Several paths cast the stored context to Activity, and the static requestSeaLevel flag
 * plus AltitudeHelper's state are shared by all instances.
 */
package app.altitude;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.resid.StringIds;

import com.coloros.compass.flat.CompassApplication;
import com.coloros.compass.flat.PermissionHelper;

import java.text.NumberFormat;

import dialog.AlertDialogBuilder;

/**
 * Created with an Activity context; typical use is registerReceiver and init, with an outside
 * listener forwarding onLocationChanged and the provider callbacks, then stop, unregisterReceiver
 * and reset.
 */
public class LocationTheodolite {
    private static final String TAG = "CompassTAG Theodolite";
    private Context context;
    private String degreeSign;
    /**
     * Set when a provider is enabled and cleared when one is disabled or once a changed longitude
     * state has triggered a sea-level request.
     */
    private boolean gpsProviderChanged;
    /**
     * Set when either formatted coordinate differs from the last one; consumed by updateLocation
     * only on the no-pressure-sensor, location-changed path.
     */
    private boolean isUpdate;
    private TheodoliteCallback mCallback;
    private boolean mIsReceiverRegistered;
    /**
     * Last formatted strings, used only to detect a visible change between fixes.
     */
    private String lastLongitudeStr;
    private String lastLatitudeStr;
    /**
     * Kept so stop() can cancel a pending getCurrentLocation request.
     */
    private CancellationSignal cancellationSignal;
    /**
     * Last network type seen by the receiver; -1 means none yet, so the next connectivity
     * broadcast only records a value.
     */
    private int networkState = -1;
    private PermissionHelper.PermissionGrantListener permissionCallback;
    private GpsStatusReceiver statusReceiver;
    private AlertDialog locationDialog;
    /**
     * Last location passed to updateLocation, replayed when a new callback is set.
     */
    private Location mLastLocation;
    /**
     * GPS fix handed to AltitudeManager by fetchLocation; null there selects the no-altitude
     * branch.
     */
    private Location gpsLocation;
    private String minuteSign;
    private String secondSign;

    /**
     * Static, so it is shared by every instance: true makes the next onLocationChanged treat its
     * fix as a cache update that may request a sea-level value.
     */
    private static boolean requestSeaLevel = true;

    /**
     * Unit signs are read here because formatCoordinate appends them to every coordinate string.
     */
    public LocationTheodolite(Context context, TheodoliteCallback theodoliteCallback) {
        this.context = context;
        this.mCallback = theodoliteCallback;
        loadUnits(this.context);
    }

    /**
     * Result of the asynchronous getCurrentLocation request; it replaces the last-known GPS fix
     * and is forwarded as a current fix.
     */
    private void onCurrentLocation(Location location) {
        this.gpsLocation = location;
        Logger.debug(TAG, "getLocationInstance GPS: " + this.gpsLocation);
        requestGpsLocation(true);
    }

    /**
     * After this the guarded context calls, such as refreshLocation and provider reloads, do
     * nothing, and unregisterReceiver can no longer reach the receiver, so unregister before
     * resetting.
     */
    public void reset() {
        networkState = -1;
        requestSeaLevel = true;
        if (this.context != null) {
            this.context = null;
        }
        if (this.permissionCallback != null) {
            this.permissionCallback = null;
        }
    }

    /**
     * Ignored when the context is gone, the activity is no longer alive, or the location is null.
     */
    public void onLocationChanged(Location location) {
        Context context = this.context;
        if (context != null && DeviceUtils.isActivityAlive(context) && location != null) {
            if (this.mCallback != null) {
                this.mCallback.onAccuracyChanged(4);
            }
            Logger.debug(TAG, "onLocChanged : provider = " + location.getProvider() + ",mGpsProviderChanged = " + gpsProviderChanged + ",requestSealevel:" + requestSeaLevel);
            // Only the first fix after a reset passes isCache true; the flag is cleared right
            // after, so later fixes skip the sea-level request in updateLocation.
            updateLocation(location, requestSeaLevel, true);
            mLastLocation = location;
            requestSeaLevel = false;
            AltitudeManager altitudeManager = AltitudeManager.getInstance();
            // The extra request happens once per provider enable: gpsProviderChanged is cleared
            // only when LongitudeState reports a change, so unchanged refreshes keep it pending
            // for later fixes.
            if (gpsProviderChanged && altitudeManager.isPressureSensorAvailable() && altitudeManager.isLocationEnabled()) {
                LongitudeState.refresh();
                if (LongitudeState.isChanged()) {
                    altitudeManager.requestPressureMeanSeaLevel();
                    gpsProviderChanged = false;
                }
            }
        }
    }

    /**
     * A disabled gps provider shows the tips; any disabled provider marks location unavailable in
     * AltitudeManager and notifies its listeners.
     */
    public void onProviderDisabled(String provider) {
        Logger.debug(TAG, "onProviderDisabled");
        gpsProviderChanged = false;
        if ("gps".equals(provider)) {
            TheodoliteCallback theodoliteCallback = this.mCallback;
            if (theodoliteCallback != null) {
                theodoliteCallback.onTipsVisibilityChanged(true);
                this.mCallback.onAccuracyChanged(4);
            }
        }
        AltitudeManager.getInstance().setLocationAvailable(false);
        AltitudeManager.getInstance().notifyStateChanged();
    }

    /**
     * Enabling gps hides the tips and reloads the location; for every provider AltitudeManager is
     * marked available, and gpsProviderChanged arms the sea-level request in onLocationChanged.
     */
    public void onProviderEnabled(String provider) {
        Logger.debug(TAG, "onProviderEnabled");
        gpsProviderChanged = true;
        if ("gps".equals(provider)) {
            if (this.mCallback != null) {
                this.mCallback.onTipsVisibilityChanged(false);
            }
            if (this.context != null) {
                loadLocation(this.context);
            }
        }
        AltitudeManager altitudeManager = AltitudeManager.getInstance();
        altitudeManager.setLocationAvailable(true);
        altitudeManager.notifyStateChanged();
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
        Logger.debug(TAG, "onStatusChanged");
    }

    /**
     * Resetting networkState makes the next connectivity broadcast count as the first one again.
     */
    public void stop() {
        networkState = -1;
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            Logger.info(TAG, "Theodolite onStop, mCancellationSignal.cancel");
            this.cancellationSignal.cancel();
            this.cancellationSignal = null;
        }
    }

    /**
     * Listens for provider changes and connectivity changes; the flag keeps the receiver from
     * being registered twice.
     */
    public void registerReceiver() {
        if (!this.mIsReceiverRegistered) {
            this.mIsReceiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter("android.location.PROVIDERS_CHANGED");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.statusReceiver = new GpsStatusReceiver();
            if (this.context != null) {
                Logger.debug(TAG, "register GpsStatusReceiver");
                // Registered on the application context so unregisterReceiver must also use the
                // application context.
                this.context.getApplicationContext().registerReceiver(this.statusReceiver, intentFilter, 2);
            }
        }
    }

    /**
     * Replays the last location into the new callback with isCache true, so the coordinates are
     * redrawn and, without a pressure sensor, a last-known GPS lookup is started.
     */
    public void setCallback(TheodoliteCallback theodoliteCallback) {
        this.mCallback = theodoliteCallback;
        if (this.mLastLocation != null) {
            updateLocation(this.mLastLocation, true, false);
        }
    }

    public void setPermissionCallback(PermissionHelper.PermissionGrantListener callback) {
        this.permissionCallback = callback;
    }

    /**
     * Built lazily once and reused; it is not cancelable, so only its two buttons close it, and
     * the positive button casts the context to Activity to open location source settings.
     */
    private void showLocationDialog() {
        if (this.locationDialog == null) {
            int messageRes;
            // The message text depends on whether AltitudeManager reports altitude as usable.
            if (AltitudeManager.getInstance().canUseAltitude()) {
                messageRes = StringIds.color_runtime_need_location_service_message_altitude;
            } else {
                messageRes = StringIds.color_runtime_need_location_service_message;
            }
            this.locationDialog = new AlertDialogBuilder(this.context).setTitle(StringIds.color_runtime_need_location_service_title).setMessage(messageRes).setPositiveButton(StringIds.go_to_open, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    ((Activity) LocationTheodolite.this.context).startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 9999);
                }
            }).setNegativeButton(StringIds.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            }).setCancelable(false).create();
        }
        if (!this.locationDialog.isShowing()) {
            this.locationDialog.show();
        }
    }

    public void refreshLocation() {
        if (this.context != null) {
            init(this.context);
        }
    }

    /**
     * Uses the application context, matching registerReceiver, and needs the context to still be
     * set.
     */
    public void unregisterReceiver() {
        if (this.mIsReceiverRegistered) {
            this.mIsReceiverRegistered = false;
            if (this.context != null) {
                Logger.debug(TAG, "unregister GpsStatusReceiver");
                this.context.getApplicationContext().unregisterReceiver(this.statusReceiver);
                this.statusReceiver = null;
            }
        }
    }

    /**
     * Formats coordinates for the callback, stores them in AltitudeManager, and picks the altitude
     * source. isCache means a cached or first fix; fromLocationChanged means a live update.
     */
    private void updateLocation(Location location, boolean isCache, boolean fromLocationChanged) {
        double longitude;
        double latitude;
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        } else {
            // -1.0 marks a missing location; the check below then skips every update, including
            // clearing the UI.
            longitude = -1.0;
            latitude = -1.0;
        }
        Logger.debug(TAG, "updateLoc:" + (longitude == -1.0) + "," + (latitude == -1.0) + " isCache:" + isCache);
        if (this.mCallback != null && longitude != -1.0 && latitude != -1.0) {
            Logger.debug(TAG, "updateLoc: lat and lon");
            // Absolute values are formatted and the sign goes separately as a flag, so for example
            // -33.5 gives the text for 33.5 with false; exactly 0.0 also gives false.
            String longitudeStr = formatCoordinate(Math.abs(longitude));
            String latitudeStr = formatCoordinate(Math.abs(latitude));
            this.mCallback.onLongitudeChanged(longitudeStr, longitude > 0.0d);
            this.mCallback.onLatitudeChanged(latitudeStr, latitude > 0.0d);
            if (!TextUtils.equals(this.lastLongitudeStr, longitudeStr)) {
                this.isUpdate = true;
                this.lastLongitudeStr = longitudeStr;
            } else {
                Logger.debug(TAG, "longitudeStr same");
            }
            if (!TextUtils.equals(this.lastLatitudeStr, latitudeStr)) {
                this.isUpdate = true;
                this.lastLatitudeStr = latitudeStr;
            } else {
                Logger.debug(TAG, "latitudeStr same");
            }
            Logger.debug(TAG, "updateLoc: longitudeStr： " + longitudeStr + ", latitudeStr： " + latitudeStr + " isUpdate:" + this.isUpdate);
            AltitudeManager altitudeManager = AltitudeManager.getInstance();
            altitudeManager.setLatitude(latitude);
            altitudeManager.setLongitude(longitude);
            // With a pressure sensor and GPS ready, a cached fix requests a sea-level pressure
            // value; live fixes with a sensor do nothing more here.
            if (isCache && altitudeManager.isPressureSensorAvailable() && altitudeManager.isGpsReady()) {
                Logger.debug(TAG, "updateLocation, requestPressureMeanSeaLevel");
                altitudeManager.requestPressureMeanSeaLevel();
            } else if (!altitudeManager.isPressureSensorAvailable()) {
                if (fromLocationChanged && this.isUpdate) {
                    Logger.debug(TAG, "onLocationChanged, getAltitude");
                    onLocationResult(location, true);
                    this.isUpdate = false;
                    return;
                }
                // Non-live calls, such as init or setCallback, always ask for altitude, which ends
                // in a last-known GPS lookup unless the location is already a gps fix.
                if (!fromLocationChanged) {
                    Logger.debug(TAG, "getLocations, getAltitude");
                    onLocationResult(location, false);
                }
            }
        }
    }

    /**
     * Inner class so it can update the outer networkState, location fields and callback.
     */
    class GpsStatusReceiver extends BroadcastReceiver {
        GpsStatusReceiver() {
        }

        /**
         * Connectivity broadcasts drive AltitudeManager's GPS-ready flag; provider broadcasts
         * drive location availability and the tips, with tablets checking the network provider and
         * other devices the gps provider.
         */
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logger.debug(TAG, "intent: " + action);
            int networkType = DeviceUtils.getNetworkType();
            AltitudeManager instance = AltitudeManager.getInstance();
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // A sea-level request is sent only when the type differs from the stored
                // networkState, so repeated broadcasts for the same network do not repeat it.
                if (networkType != 0) {
                    instance.setGpsReady(true);
                    if (instance.isPressureSensorAvailable() && instance.isLocationEnabled() && LocationTheodolite.this.networkState != networkType) {
                        Logger.debug(TAG, "requestPressureMeanSeaLevel");
                        instance.requestPressureMeanSeaLevel();
                    }
                } else {
                    instance.setGpsReady(false);
                }
                Logger.debug(TAG, "notifyStateChange");
                instance.notifyStateChanged();
                // All three branches store the new type; only a nonzero type after an earlier
                // value reloads the location or, with location off, clears it through
                // updateLocation.
                if (LocationTheodolite.this.networkState == -1) {
                    LocationTheodolite.this.networkState = networkType;
                } else if (networkType == 0) {
                    LocationTheodolite.this.networkState = networkType;
                } else {
                    LocationTheodolite.this.networkState = networkType;
                    boolean isLocationEnabled = instance.isLocationEnabled();
                    Logger.warn(TAG, "onReceive: isEnabled = " + isLocationEnabled);
                    if (isLocationEnabled) {
                        if (LocationTheodolite.this.context != null) {
                            LocationTheodolite.this.loadLocation(LocationTheodolite.this.context);
                            LocationTheodolite.this.mCallback.onTipsVisibilityChanged(false);
                        }
                    } else {
                        LocationTheodolite.this.updateLocation(null, false, false);
                    }
                }
            } else if (TabletChecker.isFeatureAvailable() && "android.location.PROVIDERS_CHANGED".equals(action)) {
                Logger.debug(TAG, "Tablet providers changed");
                LocationManager manager = CompassLocationManager.getInstance().getLocationManager();
                if (manager.isProviderEnabled("network")) {
                    Logger.debug(TAG, "Tablet providers changed == true");
                    LocationTheodolite.this.mCallback.onTipsVisibilityChanged(false);
                    AltitudeManager.getInstance().setLocationAvailable(true);
                    if (new PermissionHelper((Activity) LocationTheodolite.this.context, null, LocationTheodolite.this.permissionCallback).checkPermission((Activity) LocationTheodolite.this.context)) {
                        LocationTheodolite.this.mLastLocation = manager.getLastKnownLocation("network");
                        Logger.debug(TAG, "tablet getLastKnownLocation:" + LocationTheodolite.this.mLastLocation + "," + manager.isProviderEnabled("network"));
                        LocationTheodolite.this.mCallback.onAccuracyChanged(4);
                        LocationTheodolite.this.updateLocation(LocationTheodolite.this.mLastLocation, true, false);
                        CompassLocationManager.getInstance().requestLocation();
                        return;
                    }
                    return;
                }
                Logger.debug(TAG, "Tablet providers changed == false");
                LocationTheodolite.this.mCallback.onTipsVisibilityChanged(true);
                LocationTheodolite.this.mCallback.onAccuracyChanged(4);
                AltitudeManager.getInstance().setLocationAvailable(false);
                AltitudeManager.getInstance().notifyStateChanged();
            } else if ("android.location.PROVIDERS_CHANGED".equals(action)) {
                LocationManager manager = CompassLocationManager.getInstance().getLocationManager();
                AltitudeManager.getInstance().setLocationAvailable(manager.isProviderEnabled("gps"));
                AltitudeManager.getInstance().notifyStateChanged();
                LocationTheodolite.this.mCallback.onTipsVisibilityChanged(!manager.isProviderEnabled("gps"));
            }
        }
    }

    public void dismissDialog() {
        if (this.locationDialog != null && this.locationDialog.isShowing()) {
            this.locationDialog.dismiss();
        }
    }

    /**
     * Truncates rather than rounds: 12.5 gives 12 degrees, 30 minutes and 0 seconds. The "--"
     * result is only for exactly -1.0, which updateLocation never passes because it skips that
     * value and formats absolute values.
     */
    private String formatCoordinate(double value) {
        if (-1.0 != value) {
            NumberFormat instance = NumberFormat.getInstance();
            return instance.format((long) getDegrees(value)) + this.degreeSign + instance.format((long) getMinutes(value)) + this.minuteSign + instance.format((long) getSeconds(value)) + this.secondSign;
        }
        return "--";
    }

    /**
     * A null location without a location-change flag goes straight to the last-known GPS lookup.
     */
    public void requestLocationUpdate() {
        onLocationResult(null, false);
    }

    /**
     * Only gps-provider fixes feed AltitudeManager here; other providers either start a last-known
     * GPS lookup or, on a live update, set the fallback state.
     */
    public void onLocationResult(Location location, boolean fromLocationChanged) {
        if (location == null || !"gps".equals(location.getProvider())) {
            if (!fromLocationChanged) {
                startLastKnownLocation();
            } else if (AltitudeManager.getInstance().getAltitudeCode() == -1) {
                Logger.info(TAG, "location changed, network provider");
                if (!AltitudeManager.getInstance().isPressureSensorAvailable() && AltitudeHelper.getCurrentState() != 104) {
                    AltitudeHelper.setCurrentState(103);
                    AltitudeManager.getInstance().setAltitudeCode(103);
                    AltitudeManager.getInstance().notifyAltitudeChanged();
                }
            }
        } else {
            // A gps fix is treated as a current fix, so the stats report marks it that way.
            this.gpsLocation = location;
            fetchLocation(true, fromLocationChanged);
        }
    }

    private void requestGpsLocation(boolean isCurrent) {
        fetchLocation(isCurrent, false);
    }

    /**
     * Either gives the GPS fix to AltitudeManager or, when there is none, sets the fallback state
     * without a pressure sensor and reports an altitude of -1.0 to the callback. Stats are
     * reported on both paths.
     */
    private void fetchLocation(boolean isCurrent, boolean fromLocationChanged) {
        if (this.gpsLocation != null) {
            if (isCurrent) {
                Logger.info(TAG, "getCurrentLocation GPS: " + this.gpsLocation.getAltitude() + this.gpsLocation.getProvider());
            } else {
                Logger.info(TAG, "getLastKnownLocation GPS: " + this.gpsLocation.getAltitude() + this.gpsLocation.getProvider());
            }
            AltitudeManager.getInstance().onLocationChanged(this.gpsLocation);
        } else {
            if (isCurrent) {
                Logger.warn(TAG, "getCurrentLocation GPS null");
            } else {
                Logger.warn(TAG, "getLastKnownLocation GPS null");
            }
            if (!AltitudeManager.getInstance().isPressureSensorAvailable() && AltitudeHelper.getCurrentState() != 104) {
                AltitudeHelper.setCurrentState(103);
                AltitudeManager.getInstance().setAltitudeCode(103);
                AltitudeManager.getInstance().notifyAltitudeChanged();
            }
            if (this.mCallback != null) {
                this.mCallback.onAltitudeChanged(-1.0d, AltitudeHelper.getCurrentState());
            }
        }
        StatsReporter.reportAltitudeState(isCurrent, fromLocationChanged, String.valueOf(AltitudeHelper.getCurrentState()));
    }

    /**
     * Casting truncates toward zero, so this is correct for the non-negative values
     * formatCoordinate receives.
     */
    private int getDegrees(double value) {
        return (int) value;
    }

    /**
     * Does nothing without permission, on tablets, or when gps is off. Otherwise the last-known
     * GPS fix is forwarded at once, and on API 30 or higher a fresh fix is also requested and
     * delivered later on the main executor.
     */
    private void startLastKnownLocation() {
        if (new PermissionHelper((Activity) this.context, null, this.permissionCallback).checkPermission((Activity) this.context)) {
            if (!TabletChecker.isFeatureAvailable()) {
                LocationManager manager = CompassLocationManager.getInstance().getLocationManager();
                if (manager.isProviderEnabled("gps")) {
                    Logger.debug(TAG, "getLastKnownLocation GPS start");
                    if (this.mCallback != null) {
                        this.mCallback.onLoading();
                    }
                    // May be null, in which case fetchLocation takes its no-altitude branch right
                    // away, before any current fix arrives.
                    this.gpsLocation = manager.getLastKnownLocation("gps");
                    requestGpsLocation(false);
                    try {
                        this.cancellationSignal = new CancellationSignal();
                        // getCurrentLocation exists only from API 30, so older devices rely on the
                        // last-known fix alone.
                        if (Build.VERSION.SDK_INT >= 30) {
                            manager.getCurrentLocation("gps", this.cancellationSignal, CompassApplication.getInstance().getMainExecutor(), location -> LocationTheodolite.this.onCurrentLocation(location));
                        }
                    } catch (Exception e) {
                        Logger.errorWithThrowable(TAG, "get current location error", e);
                    }
                }
            }
        }
    }

    /**
     * Needs location permission; the result path depends on the device type and which provider is
     * enabled, and each path sets location availability in AltitudeManager.
     */
    private void loadLocation(Context context) {
        Logger.debug(TAG, "getLoc");
        if (new PermissionHelper((Activity) context, null, this.permissionCallback).checkPermission((Activity) this.context)) {
            LocationManager manager = CompassLocationManager.getInstance().getLocationManager();
            // On tablets the network provider is used; if it is off, location is marked
            // unavailable and the settings dialog is shown.
            if (TabletChecker.isFeatureAvailable()) {
                if (manager.isProviderEnabled("network")) {
                    AltitudeManager.getInstance().setLocationAvailable(true);
                    this.mLastLocation = manager.getLastKnownLocation("network");
                    Logger.debug(TAG, "getLastKnownLocation:" + this.mLastLocation + "," + manager.isProviderEnabled("network"));
                    this.mCallback.onAccuracyChanged(4);
                    updateLocation(this.mLastLocation, true, false);
                    CompassLocationManager.getInstance().requestLocation();
                    return;
                }
                AltitudeManager.getInstance().setLocationAvailable(false);
                showLocationDialog();
            } else if (manager.isProviderEnabled("gps")) {
                AltitudeManager.getInstance().setLocationAvailable(true);
                this.mLastLocation = manager.getLastKnownLocation("network");
                if (this.mLastLocation == null) {
                    this.mLastLocation = manager.getLastKnownLocation("gps");
                }
                Logger.debug(TAG, "getLastKnownLoc:" + (this.mLastLocation != null ? "loc is not null, type: " + this.mLastLocation.getProvider() : "loc is null"));
                this.mCallback.onAccuracyChanged(0);
                updateLocation(this.mLastLocation, true, false);
                CompassLocationManager.getInstance().requestLocation();
                cancelDialog();
            } else {
                AltitudeManager.getInstance().setLocationAvailable(false);
                showLocationDialog();
                CompassLocationManager.getInstance().requestLocation();
            }
        }
    }

    /**
     * Fractional degrees times 60, truncated: 12.5 gives 0.5 times 60, so 30.
     */
    private int getMinutes(double value) {
        return (int) (((value - ((double) getDegrees(value))) * 60.0d) + 0.0d);
    }

    public TheodoliteCallback getCallback() {
        return this.mCallback;
    }

    public PermissionHelper.PermissionGrantListener getPermissionCallback() {
        return this.permissionCallback;
    }

    /**
     * Removes degrees and whole minutes, then multiplies by 3600 and truncates: 12.5 gives 0.5
     * minus 30/60, which is 0 seconds. The minutes fraction is computed in float, so results can
     * truncate one second low.
     */
    private int getSeconds(double value) {
        return (int) (((value - ((double) getDegrees(value))) - (((long) getMinutes(value)) / 60.0f)) * 60.0d * 60.0d);
    }

    /**
     * Also used by refreshLocation; it only loads the location and does not register the receiver.
     */
    public void init(Context context) {
        Logger.debug(TAG, "init");
        loadLocation(context);
    }

    /**
     * The signs come from string resources, so they follow the device's language.
     */
    private void loadUnits(Context context) {
        this.degreeSign = context.getResources().getString(StringIds.dergee_sign);
        this.minuteSign = context.getResources().getString(StringIds.minute_sign);
        this.secondSign = context.getResources().getString(StringIds.second_sign);
    }

    /**
     * Cancels the dialog if it was ever created, even when it is not showing.
     */
    private void cancelDialog() {
        if (this.locationDialog != null) {
            this.locationDialog.cancel();
        }
    }
}
