/*
 * Keeps a shared sensor hub that registers itself with the system SensorManager for four default
 * sensors and relays their callbacks to one SensorListener. registerSensor looks up the sensors
 * and queues their registration on a single-thread executor. unregisterSensor queues the removal
 * on that same thread. Each event is stored in mLastEvent and forwarded by notifySensorChanged.
 * Accuracy changes from the mAccuracy sensor update the static status fields first, and
 * notifyAccuracyChanged then forwards them.
 */
package app.altitude;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import compass.level.SensorListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CompassState implements SensorEventListener {
    /**
     * Holds the accuracy last reported for the mAccuracy sensor. It starts at 3, and
     * onAccuracyChanged overwrites it together with sWatchCompassStatus.
     */
    public static int sLastAccuracy;
    /**
     * Turns true on the first accuracy report from the mAccuracy sensor, and no code here sets it
     * back to false.
     */
    public static boolean sReceivedAccuracy;
    public static final CompassState sSensorManagerService;
    public static int sWatchCompassStatus;
    public Sensor mAccuracy;
    public SensorListener mCompassSensorListener;
    public Context mContext;
    public SensorEvent mLastEvent;
    public Sensor mOrientationSensor;
    public Sensor mPressure;
    public SensorManager mSensorManager;
    public boolean mIsRegistered = false;
    /**
     * Always this same object; selfOf reads it so the queued task can pass the hub as the
     * listener.
     */
    public final CompassState mSensorManagerService = this;
    /**
     * A single thread keeps the listener registrations and removals in order.
     */
    public final ExecutorService mSensorExecutor = Executors.newSingleThreadExecutor();
    /**
     * Registered in registerSensor and removed in unregisterSensor; on a screen-off broadcast it
     * only logs the action.
     */
    public final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("CompassTag SensorManagerService", "mScreenOffReceiver = " + intent.getAction());
        }
    };
    public final IntentFilter mScreenOffFilter = new IntentFilter();
    public Sensor mGravitySensor = null;

    static {
        // Builds the shared instance once, when the class loads; getInstance returns it, though
        // the public constructor can still make others.
        CompassState compassState = new CompassState();
        sSensorManagerService = compassState;
        sWatchCompassStatus = 0;
        sLastAccuracy = 3;
        sReceivedAccuracy = false;
    }

    public CompassState() {
        this.mScreenOffFilter.addAction("android.intent.action.SCREEN_OFF");
    }

    // Accessors used by the background registration task.
    public static Sensor accuracySensorOf(CompassState state) {
        return state.mAccuracy;
    }

    public static CompassState selfOf(CompassState state) {
        return state.mSensorManagerService;
    }

    public static Sensor gravitySensorOf(CompassState state) {
        return state.mGravitySensor;
    }

    public static Sensor orientationSensorOf(CompassState state) {
        return state.mOrientationSensor;
    }

    public static Sensor pressureSensorOf(CompassState state) {
        return state.mPressure;
    }

    public static SensorManager sensorManagerOf(CompassState state) {
        return state.mSensorManager;
    }

    /**
     * The context and listener are replaced on every call, even when already registered, so a
     * second call changes who receives events without registering anything again.
     */
    public void registerSensor(SensorListener listener, Context context) {
        Logger.warn("CompassTag SensorManagerService", "registerSensor mIsRegistered = " + this.mIsRegistered);
        Context applicationContext = context.getApplicationContext();
        this.mContext = applicationContext;
        this.mCompassSensorListener = listener;
        if (!this.mIsRegistered) {
            // With a null application context no receiver is registered, and any earlier
            // mSensorManager stays in use.
            if (applicationContext != null) {
                applicationContext.registerReceiver(this.mScreenOffReceiver, this.mScreenOffFilter, Context.RECEIVER_EXPORTED);
                this.mSensorManager = (SensorManager) this.mContext.getSystemService(Context.SENSOR_SERVICE);
            }
            SensorManager sensorManager = this.mSensorManager;
            if (sensorManager != null) {
                // Each lookup returns null when the device lacks that sensor type.
                this.mOrientationSensor = sensorManager.getDefaultSensor(3);
                this.mAccuracy = this.mSensorManager.getDefaultSensor(2);
                this.mGravitySensor = this.mSensorManager.getDefaultSensor(9);
                this.mPressure = this.mSensorManager.getDefaultSensor(6);
                boolean hasPressureSensor = this.mPressure != null;
                AltitudeManager.getInstance().setPressureSensorAvailable(hasPressureSensor);
                Logger.warn("CompassTag SensorManagerService", "registerSensor: accuracySensor = " + this.mAccuracy + ", mOrientationSensor = " + this.mOrientationSensor);
                Logger.warn("CompassTag SensorManagerService", "registerSensor: mPressure = " + this.mPressure);
                // The flag is set before the queued task runs, so an immediate unregisterSensor
                // still queues its removal behind this registration.
                this.mIsRegistered = true;
                // Registration runs on mSensorExecutor instead of the caller's thread, and the
                // accessors read the fields at the moment the task runs.
                this.mSensorExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        CompassState.sensorManagerOf(CompassState.this).registerListener(CompassState.selfOf(CompassState.this), CompassState.orientationSensorOf(CompassState.this), 1);
                        CompassState.sensorManagerOf(CompassState.this).registerListener(CompassState.selfOf(CompassState.this), CompassState.accuracySensorOf(CompassState.this), 1);
                        CompassState.sensorManagerOf(CompassState.this).registerListener(CompassState.selfOf(CompassState.this), CompassState.gravitySensorOf(CompassState.this), 1);
                        // The pressure listener is added only when that sensor exists, and with
                        // rate value 3 instead of the 1 used for the other three.
                        if (CompassState.pressureSensorOf(CompassState.this) != null) {
                            Logger.warn("CompassTag SensorManagerService", "registerSensor: registerListener pressure ");
                            CompassState.sensorManagerOf(CompassState.this).registerListener(CompassState.selfOf(CompassState.this), CompassState.pressureSensorOf(CompassState.this), 3);
                        }
                    }
                });
            }
        }
    }

    /**
     * Clears the listener even when nothing was registered. Events that arrive before the queued
     * removal runs are then dropped by the notify methods.
     */
    public void unregisterSensor() {
        Logger.warn("CompassTag SensorManagerService", "unregisterSensor");
        if (this.mIsRegistered) {
            this.mContext.getApplicationContext().unregisterReceiver(this.mScreenOffReceiver);
            final SensorManager sensorManager = this.mSensorManager;
            if (sensorManager != null) {
                // Clearing the flag at once lets a following registerSensor queue a new
                // registration behind this removal.
                this.mIsRegistered = false;
                // Removes this listener from every sensor at once, on the registration thread, so
                // that it comes after a registration still queued there.
                this.mSensorExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        sensorManager.unregisterListener(CompassState.this);
                    }
                });
            }
        }
        this.mCompassSensorListener = null;
    }

    /**
     * Only the mAccuracy sensor counts here; accuracy changes from the other registered sensors
     * are logged and ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger.debug("CompassTag SensorManagerService", "onAccuracyChanged: accuracy=" + accuracy + " sLastAccuracy=" + sLastAccuracy + " mCompassSensorListener=" + this.mCompassSensorListener + " sensor=" + sensor + " accuracySensor=" + this.mAccuracy);
        if (sensor == this.mAccuracy) {
            sReceivedAccuracy = true;
            sWatchCompassStatus = accuracy;
            sLastAccuracy = sWatchCompassStatus;
            notifyAccuracyChanged();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events from all registered sensors share this one field, so it holds whichever event
        // arrived last.
        this.mLastEvent = event;
        notifySensorChanged();
    }

    /**
     * Forwards the static sWatchCompassStatus, not a value per sensor. It returns without a call
     * when no listener is set or when the mAccuracy sensor was never found.
     */
    public void notifyAccuracyChanged() {
        SensorListener listener = this.mCompassSensorListener;
        if (listener == null) {
            return;
        }
        Sensor accuracySensor = this.mAccuracy;
        if (accuracySensor == null) {
            return;
        }
        listener.onAccuracyChanged(accuracySensor, sWatchCompassStatus);
    }

    /**
     * Returns without a call when there is no listener or no event yet; otherwise it hands over
     * the stored event, whichever sensor produced it.
     */
    public void notifySensorChanged() {
        SensorListener listener = this.mCompassSensorListener;
        if (listener == null) {
            return;
        }
        SensorEvent lastEvent = this.mLastEvent;
        if (lastEvent == null) {
            return;
        }
        listener.onSensorChanged(lastEvent);
    }

    public static CompassState getInstance() {
        return sSensorManagerService;
    }
}
