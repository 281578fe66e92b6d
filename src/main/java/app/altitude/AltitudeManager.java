/*
 * Keeps one shared altitude estimate fed from two sources: the altitude of a location fix, and
 * barometric pressure converted against a sea-level pressure that a pool thread fetches by HTTPS
 * POST for the stored coordinates. The enabled, paused, GPS-ready, location-available and
 * forced-availability setters each rerun updateStateType, which folds these flags into a single
 * state code. recalculateAltitude and onLocationChanged post altitude updates through a
 * main-looper handler, while pressure changes are pushed to listeners on the caller's thread.
 * Latitude and longitude must be set before requestPressureMeanSeaLevel does anything, and an
 * altitude is computed from pressure only once both a pressure reading and a positive sea-level
 * pressure exist.
 */
package app.altitude;

import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.coloros.compass.flat.CompassApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import oa.TextDecoder;

import org.json.JSONObject;

public class AltitudeManager {
    public String mAccessKey;
    public double mAltitude;
    /**
     * Status code sent to listeners with each altitude: -1 until set, 101 after a location-based
     * altitude, otherwise the altitudeCode returned by the server or passed to setAltitudeCode.
     */
    public int mAltitudeCode;
    public boolean mBGpsReady;
    public boolean mBInitialized;
    public boolean mBPaused;
    public boolean mBLocationAvailable;
    public boolean mBPressureReady;
    public boolean mBPressureSensorAvailable;
    public boolean mEnabled;
    public boolean mForceAvailable;
    public ArrayList<CompassListener> mListeners;
    public double mPressure;
    /**
     * Sea-level pressure used as the reference for pressureToAltitude; -1 until fetched or
     * reloaded, and recalculateAltitude ignores it unless it is above zero.
     */
    public double mHistoryPressureMeanSeaLevel;
    public String mProvider;
    public boolean mRequesting;
    /**
     * Code chosen by updateStateType and sent to listeners by notifyStateChanged; it stays at 3
     * until one of the state setters runs.
     */
    public int mStateType;
    public String mUrl;
    public static AltitudeManager sInstance;
    public ExecutorService mExecutorService;
    /**
     * -1 marks a coordinate that has not been set; requestPressureMeanSeaLevel does nothing while
     * either coordinate still equals -1.
     */
    public double mLatitude = -1;
    public double mLongitude = -1;
    /**
     * Bound to the main looper, so altitude callbacks run on the UI thread even when the sea-level
     * fetch finishes on a pool thread.
     */
    public Handler mHandle = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0: deliver the current altitude on the main thread
            if (msg.what == 0) {
                AltitudeManager.this.notifyAltitudeChanged();
            }
        }
    };

    public AltitudeManager() {
        this.mStateType = 3;
        this.mAltitudeCode = -1;
        this.mListeners = new ArrayList<>();
        this.mExecutorService = Executors.newCachedThreadPool();
        this.mPressure = -1.0d;
        this.mHistoryPressureMeanSeaLevel = -1.0d;
        // Must be assigned before mUrl is built, because getAccessKeyUrl reads it.
        this.mAccessKey = getApiAccessKey();
        String reginName = DeviceUtils.getRegion();
        // The region counts as China whenever DeviceUtils reports that the check is not disabled.
        boolean bChina = !DeviceUtils.isCheckDisabled();
        Logger.debug("AltitudeManager", "trackRegion = " + reginName + ",isChina = " + bChina);
        String serverUrl = DeviceUtils.getServerUrl(bChina, reginName);
        // The request URL is the region's server base plus the altitude path, followed by the
        // appId and accessKey query parameters from getAccessKeyUrl.
        this.mUrl = String.format("%s%s?%s", serverUrl, "/weather/altitude/v0/sdk", getAccessKeyUrl());
        Logger.debug("AltitudeManager", "spl ==" + serverUrl + "/weather/altitude/v0/sdk");
    }

    /**
     * Lazily creates the single instance; both the method modifier and the inner block lock the
     * class object, so concurrent first calls still create only one.
     */
    public static synchronized AltitudeManager getInstance() {
        AltitudeManager altitudeManager;
        synchronized (AltitudeManager.class) {
            if (sInstance == null) {
                sInstance = new AltitudeManager();
            }
            altitudeManager = sInstance;
        }
        return altitudeManager;
    }

    public boolean isLocationEnabled() {
        // Tablets report on the network provider, and other devices report on GPS.
        if (ScreenUtils.INSTANCE.isTablet(CompassApplication.getInstance())) {
            return CompassLocationManager.getInstance().getLocationManager().isProviderEnabled("network");
        }
        return CompassLocationManager.getInstance().getLocationManager().isProviderEnabled("gps");
    }

    public boolean isLocationAvailable() {
        Logger.debug("AltitudeManager", "bLocationAvailable = " + this.mBLocationAvailable);
        return this.mBLocationAvailable;
    }

    public boolean isGpsReady() {
        return this.mBGpsReady;
    }

    public boolean isPressureSensorAvailable() {
        Logger.debug("AltitudeManager", "bPressureSensorAvailable = " + this.mBPressureSensorAvailable);
        return this.mBPressureSensorAvailable;
    }

    public boolean isEnabled() {
        return this.mEnabled;
    }

    public boolean isAvailableForRegion() {
        // The forced flag short-circuits the region check, so setForcedAvailable(true) makes every
        // region count as available.
        return this.mForceAvailable || DeviceUtils.isCheckDisabled();
    }

    public boolean canUseAltitude() {
        // True on API 30 or later when TabletChecker reports that its feature is unavailable, or
        // whenever a pressure sensor has been reported.
        return (Build.VERSION.SDK_INT >= 30 && !TabletChecker.isFeatureAvailable()) || isPressureSensorAvailable();
    }

    public void notifyAltitudeChanged() {
        // mListeners is a plain ArrayList that is iterated directly, so adding or removing a
        // listener from inside a callback would throw ConcurrentModificationException; null
        // entries are skipped.
        Iterator<CompassListener> it = this.mListeners.iterator();
        while (it.hasNext()) {
            CompassListener next = it.next();
            if (next != null) {
                next.onSensorData(this.mAltitudeCode, this.mPressure, this.mAltitude);
            }
        }
    }

    public void notifyPressureChanged() {
        Iterator<CompassListener> it = this.mListeners.iterator();
        while (it.hasNext()) {
            CompassListener next = it.next();
            if (next != null) {
                // The pressure value is delivered through onAzimuthChanged.
                next.onAzimuthChanged(this.mPressure);
            }
        }
    }

    public void notifyStateChanged() {
        Iterator<CompassListener> it = this.mListeners.iterator();
        while (it.hasNext()) {
            CompassListener next = it.next();
            if (next != null) {
                // The state code is delivered through onAccuracyChanged.
                next.onAccuracyChanged(this.mStateType);
            }
        }
    }

    public void removeListener(CompassListener listener) {
        if (listener != null) {
            Logger.debug("AltitudeManager", "removeListener");
            this.mListeners.remove(listener);
        }
    }

    public void requestPressureMeanSeaLevel() {
        Logger.debug("AltitudeManager", "requestPressureMeanSeaLevel,mRequesting = " + this.mRequesting);
        // Skips when either coordinate is still -1 or a request is already pending or running.
        // mRequesting is set here, before the task starts, so a second quick call is skipped.
        if (this.mLatitude != -1.0d && this.mLongitude != -1.0d && !this.mRequesting) {
            this.mRequesting = true;
            this.mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    Logger.debug("AltitudeManager", "requestPressureMeanSeaLevel start");
                    BufferedReader bufferedReader = null;
                    InputStreamReader inputStreamReader = null;
                    InputStream inputStream = null;
                    try {
                        // The request is a JSON POST that carries device model and OS version
                        // headers, with caching off and redirects followed.
                        HttpsURLConnection connection = (HttpsURLConnection) new URL(AltitudeManager.this.mUrl).openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setDoInput(true);
                        connection.setUseCaches(false);
                        connection.setInstanceFollowRedirects(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        connection.setRequestProperty("model", DeviceUtils.getDeviceModel());
                        connection.setRequestProperty("osVersion", DeviceUtils.getOplusRomVersion());
                        connection.setRequestProperty("otaVersion", DeviceUtils.getOtaVersion());
                        connection.setRequestProperty("androidVersion", DeviceUtils.getOsVersion());
                        // Ten-second connect and read limits make a stalled server end in the
                        // catch block, which clears mRequesting.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.connect();
                        OutputStream os = connection.getOutputStream();
                        // The body holds a fixed language and the stored coordinates, built by
                        // getRequestBody.
                        os.write(AltitudeManager.this.getRequestBody().getBytes(StandardCharsets.UTF_8));
                        os.flush();
                        os.close();
                        int responseCode = connection.getResponseCode();
                        Logger.debug("AltitudeManager", "code = " + responseCode);
                        // Any other status leaves the sea-level pressure and the code unchanged;
                        // only mRequesting is reset.
                        if (200 == responseCode) {
                            inputStream = connection.getInputStream();
                            inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                            bufferedReader = new BufferedReader(inputStreamReader);
                            // Lines are joined without separators, which the JSON parser accepts.
                            StringBuilder sb = new StringBuilder();
                            while (true) {
                                String nextLine = bufferedReader.readLine();
                                if (nextLine == null) {
                                    break;
                                }
                                sb.append(nextLine);
                            }
                            Logger.debug("AltitudeManager", "content  = " + sb.toString());
                            JSONObject object = new JSONObject(sb.toString());
                            // optDouble and optInt return NaN and 0 for a missing key instead of
                            // throwing.
                            AltitudeManager.this.mHistoryPressureMeanSeaLevel = object.optDouble("seaLevelPressure");
                            Logger.debug("AltitudeManager", "setHistoryPressureMeanSeaLevel  = " + AltitudeManager.this.mHistoryPressureMeanSeaLevel);
                            // Persisting the value lets getAltitudeByHistory reuse it later
                            // without a network call.
                            NetworkUtil.setHistoryPressureMeanSeaLevel(CompassApplication.getInstance(), AltitudeManager.this.mHistoryPressureMeanSeaLevel);
                            AltitudeManager.this.mAltitudeCode = object.optInt("altitudeCode");
                            AltitudeHelper.setCurrentState(AltitudeManager.this.mAltitudeCode);
                            Logger.debug("AltitudeManager", "p0 = " + AltitudeManager.this.mHistoryPressureMeanSeaLevel + ", api return code = " + AltitudeManager.this.mAltitudeCode);
                            // Recomputes the altitude against the new reference, which posts
                            // message 0 if a pressure reading already exists.
                            AltitudeManager.this.recalculateAltitude();
                        }
                        AltitudeManager.this.mRequesting = false;
                    } catch (Exception e) {
                        AltitudeManager.this.mRequesting = false;
                        Logger.errorWithThrowable("AltitudeManager", e.getMessage(), e);
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStreamReader != null) {
                            try {
                                inputStreamReader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The finally block clears the flag on every path, including after close
                        // failures, so a later call can start a new request.
                        AltitudeManager.this.mRequesting = false;
                    }
                }
            });
            return;
        }
        Logger.debug("AltitudeManager", "requestPressureMeanSeaLevel,loc info is not available");
    }

    public void setPressureReady(boolean pressureReady) {
        this.mBPressureReady = pressureReady;
    }

    public boolean isForcedAvailable() {
        return this.mForceAvailable;
    }

    public double getAltitude() {
        return this.mAltitude;
    }

    public void setForcedAvailable(boolean forceAvailable) {
        this.mForceAvailable = forceAvailable;
        updateStateType();
    }

    public void updateStateType() {
        // Example: enabled, not paused, region available, permission granted, GPS not ready and
        // location available gives 4.
        if (!this.mEnabled) {
            this.mStateType = 7;
        } else if (this.mBPaused) {
            this.mStateType = 8;
        } else {
            boolean bValid = LongitudeState.hasLocationPermission();
            // With permission the codes are 3 (GPS ready, location available), 5 (GPS ready, no
            // location), 4 (GPS not ready, location available) and 6 (neither); without permission
            // the code is 2.
            if (isAvailableForRegion() && !this.mBPaused) {
                if (bValid) {
                    this.mStateType = 1;
                    if (this.mBGpsReady) {
                        this.mStateType = this.mBLocationAvailable ? 3 : 5;
                    } else {
                        this.mStateType = this.mBLocationAvailable ? 4 : 6;
                    }
                } else {
                    this.mStateType = 2;
                }
                Logger.debug("AltitudeManager", "setStateType invoke mStateType = " + this.mStateType);
                return;
            }
            // An unavailable region shares code 8 with the paused state.
            this.mStateType = 8;
        }
    }

    public void setPaused(boolean bPaused) {
        this.mBPaused = bPaused;
        updateStateType();
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLocationAvailable(boolean locationAvailable) {
        this.mBLocationAvailable = locationAvailable;
        updateStateType();
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void onLocationChanged(Location location) {
        this.mAltitude = AltitudeHelper.getLocationAltitude(location);
        Logger.debug("AltitudeManager", "mAltitude\uff1a " + this.mAltitude + " ProviderType: " + location.getProvider());
        this.mProvider = location.getProvider();
        // getInstance() returns this same singleton, so the check uses this object's sensor flag.
        if (getInstance().canGetAltitude()) {
            // 101 marks an altitude taken from the location fix rather than from pressure.
            this.mAltitudeCode = 101;
            AltitudeHelper.setCurrentState(101);
            this.mHandle.sendEmptyMessage(0);
        }
    }

    public void setGpsReady(boolean gpsReady) {
        this.mBGpsReady = gpsReady;
        updateStateType();
    }

    public void setPressure(double pressure) {
        // Equal readings are ignored, so listeners and recalculation run only on a change; the
        // first reading always counts unless it is exactly -1.
        if (this.mPressure != pressure) {
            this.mPressure = pressure;
            notifyPressureChanged();
            // Each changed reading moves the altitude with it.
            if (!this.mBInitialized) {
                this.mBInitialized = true;
                Logger.debug("AltitudeManager", "first setPressure invoked");
            }
            recalculateAltitude();
        }
    }

    public void setPressureSensorAvailable(boolean pressureSensorAvailable) {
        this.mBPressureSensorAvailable = pressureSensorAvailable;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        updateStateType();
    }

    public void addListener(CompassListener listener) {
        if (listener != null) {
            Logger.debug("AltitudeManager", "addListener");
            this.mListeners.add(listener);
        }
    }

    public final void recalculateAltitude() {
        // Runs only with pressure at or above zero and a sea-level pressure above zero; both start
        // at -1, so nothing is posted until a reading and a reference have both arrived.
        if (!(this.mPressure < 0.0d) && !(this.mHistoryPressureMeanSeaLevel <= 0.0d)) {
            double pressureToAltitude = pressureToAltitude(this.mPressure, this.mHistoryPressureMeanSeaLevel);
            this.mAltitude = pressureToAltitude;
            Logger.debug("AltitudeManager", "pressure = " + this.mPressure + ",seaLevel = " + pressureToAltitude);
            this.mHandle.sendEmptyMessage(0);
        }
    }

    public void setAltitudeCode(int altitudeCode) {
        this.mAltitudeCode = altitudeCode;
    }

    // Barometric formula: altitude in metres from pressure relative to sea-level pressure
    public final double pressureToAltitude(double pressure, double seaLevelPressure) {
        // Both pressures must share a unit, since only their ratio is used. Example: 1000 over
        // 1013.25 gives a ratio of 0.98692, which raised to 0.19026 gives 0.99750; 1 minus that,
        // times 44330, is about 111 m.
        return (1.0d - Math.pow(pressure / seaLevelPressure, 0.1902587519025875d)) * 44330.0d;
    }

    public final String getApiAccessKey() {
        // The decoded text becomes the accessKey query value in mUrl.
        return TextDecoder.decode("YOUR_APP_ID\r\n/weather/altitude/v0/sdk\r\nYOUR_APP_SECRET");
    }

    public double getAltitudeByHistory() {
        // Reloads the stored reference from NetworkUtil, overwriting the in-memory copy that
        // recalculateAltitude also uses.
        this.mHistoryPressureMeanSeaLevel = getHistoryPressureMeanSeaLevel();
        Logger.debug("AltitudeManager", "getAltitudeByHistory :mPressure = " + this.mPressure + ",historyPressureMeanSeaLevel = " + this.mHistoryPressureMeanSeaLevel);
        if (!(this.mPressure < 0.0d) && !(this.mHistoryPressureMeanSeaLevel < 0.0d)) {
            return pressureToAltitude(this.mPressure, this.mHistoryPressureMeanSeaLevel);
        }
        // Returns 0 when either value is negative, for example before any pressure reading has
        // arrived.
        return 0.0d;
    }

    public int getAltitudeCode() {
        return this.mAltitudeCode;
    }

    public final String getAccessKeyUrl() {
        return String.format("appId=%s&accessKey=%s", "YOUR_APP_ID", this.mAccessKey);
    }

    public double getHistoryPressureMeanSeaLevel() {
        return NetworkUtil.getHistoryPressureMeanSeaLevel(CompassApplication.getInstance());
    }

    public boolean isPaused() {
        return this.mBPaused;
    }

    public final String getRequestBody() {
        JSONObject regionObj = new JSONObject();
        try {
            // The coordinates go through DeviceUtils.roundDouble with 3 before being sent.
            regionObj.put("language", "en-US");
            regionObj.put("latitude", DeviceUtils.roundDouble(3, this.mLatitude));
            regionObj.put("longitude", DeviceUtils.roundDouble(3, this.mLongitude));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return regionObj.toString();
    }

    public double getPressure() {
        return this.mPressure;
    }

    public int getStateType() {
        return this.mStateType;
    }

    public boolean canUseGpsAltitude() {
        // Unlike isLocationEnabled, this checks the GPS provider on every device type, including
        // tablets.
        return Build.VERSION.SDK_INT >= 30 && isGpsProviderEnabled();
    }

    public boolean canGetAltitude() {
        return canUseGpsAltitude() || isPressureSensorAvailable();
    }

    public boolean isPressureReady() {
        return this.mBPressureReady;
    }

    public boolean isGpsProviderEnabled() {
        return CompassLocationManager.getInstance().getLocationManager().isProviderEnabled("gps");
    }
}
