/*
 * Broadcast receiver tied to one activity and one action string. When a broadcast with exactly
 * that action arrives, it finishes the activity, provided the activity still exists and is not
 * already closing. Registering and unregistering the receiver is left to its owner.
 */
package com.coloros.compass.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import app.altitude.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CloseBroadcastReceiver extends BroadcastReceiver {

    public static final Companion Companion;

    public final String action;

    /**
     * Weak, so a registered receiver does not keep a closed activity in memory; get() returns null
     * once the activity is collected.
     */
    public final WeakReference activityRef;

    static {
        Companion = new Companion(null);
    }

    public CloseBroadcastReceiver(Activity activity, String action) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.activityRef = new WeakReference(activity);
    }

    @Override  // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts null, so a broadcast with no action simply does not match.
        if(intent != null && TextUtils.equals(this.action, intent.getAction())) {
            Activity activity = (Activity)this.activityRef.get();
            // Skipping destroyed or finishing activities avoids a second finish call on a screen
            // that is already closing.
            if(activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                Logger.debug("ColseBroadcastReceiver", "ColseDispatcherBroadcastReceiver " + activity.getClass().getSimpleName() + " finish");
                activity.finish();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
