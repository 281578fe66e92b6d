package com.coloros.compass.flat;

import android.app.Activity;

import app.altitude.LongitudeState;

/**
 * Asks for the runtime location permission and passes the answer on: the result listener hears
 * when a request starts (true) and when it is answered (false); the grant listener hears whether
 * the permission was granted and whether this was the first answer since the app started.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE_LOCATION = 1001;
    public static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Static, so it is shared by all helpers and is reset only when the process restarts.
     */
    private static boolean sAnswered;
    private final Activity activity;
    private final PermissionResultListener resultListener;
    private final PermissionGrantListener grantListener;

    public PermissionHelper(Activity activity, PermissionResultListener resultListener,
            PermissionGrantListener grantListener) {
        this.activity = activity;
        this.resultListener = resultListener;
        this.grantListener = grantListener;
    }

    /**
     * True when the permission is held; otherwise asks for it and returns false.
     */
    public boolean checkPermission(Activity activity) {
        if (LongitudeState.hasLocationPermission()) {
            return true;
        }
        requestPermission(activity);
        return false;
    }

    public void requestPermission(Activity activity) {
        // The argument comes first and the constructor's activity is the fallback. With neither,
        // nothing is asked and no listener hears.
        Activity target = activity != null ? activity : this.activity;
        if (target == null) {
            return;
        }
        if (resultListener != null) {
            resultListener.onPermissionResult(true);
        }
        // The answer goes to the activity's onRequestPermissionsResult, which must forward it
        // here.
        target.requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_LOCATION) {
            return;
        }
        boolean granted = false;
        for (int result : grantResults) {
            // 0 is PERMISSION_GRANTED. Fine or coarse alone counts as granted, and an empty array,
            // as for an interrupted request, gives false.
            granted |= result == 0;
        }
        // Read before sAnswered is set, so only the first answer in the process reports first as
        // true.
        boolean first = !sAnswered;
        sAnswered = true;
        if (resultListener != null) {
            resultListener.onPermissionResult(false);
        }
        if (grantListener != null) {
            // Always called before onPrivacyOptionChanged, with the same granted value.
            grantListener.doAfterGranted(granted, first);
            grantListener.onPrivacyOptionChanged(granted);
        }
    }

    public interface PermissionResultListener {
        void onPermissionResult(boolean needReRequestPermission);
    }

    public interface PermissionGrantListener {
        default void doAfterGranted(boolean isUserGranted, boolean isFirstRequestLocation) {
        }

        default void onPrivacyOptionChanged(boolean turnOn) {
        }
    }
}
