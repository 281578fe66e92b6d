/*
 * Started service that, for each non-null start intent, records the privacy-policy choice through
 * PrivacyPolicyManager and then stops itself; it offers no binding.
 */
package com.coloros.compass.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.privacy.PrivacyPolicyManager;

public final class InternetAgreeService extends Service {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;

    static {
        TAG = "InternetAgreeService";
    }

    public final void handleIntent(Intent intent) {
        if(intent != null){
            // Both values are written on the service's base context in this order, so saveAgreed
            // is the last call made.
            PrivacyPolicyManager.getInstance().saveDeclined(getBaseContext());
            PrivacyPolicyManager.getInstance().saveAgreed(getBaseContext());
            // The service exists only for this write, so it ends at once; a null intent skips the
            // write and leaves the service running.
            stopSelf();
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Returning null means clients cannot bind; the service is reached only by starting it.
        return null;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}
