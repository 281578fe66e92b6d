/*
 * Feedback screen that registers a receiver for a close action through the local broadcast
 * manager, and ends its whole process when destroyed.
 */
package com.coloros.compass.flat;

import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.coloros.compass.receiver.CloseBroadcastReceiver;
import com.customer.feedback.sdk.activity.FeedbackActivity;

public final class FeedBackMultiProcessActivity extends FeedbackActivity {
  public final CloseBroadcastReceiver closeReceiver = new CloseBroadcastReceiver(this, "oplus" +
      ".intent.action.CLOSE_FEEDBACK_MULTI_PROCESS_ACTIVITY");

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IntentFilter broadcastIntent =
        new IntentFilter("oplus.intent.action.CLOSE_FEEDBACK_MULTI_PROCESS_ACTIVITY");
    // Registered on the application context's local manager, so only broadcasts sent within this
    // process reach it; onDestroy unregisters the same receiver.
    LocalBroadcastManager.getInstance(CompassApplication.getInstance().getApplicationContext())
        .registerReceiver(closeReceiver, broadcastIntent);
  }

  @Override
  public void onDestroy() {
    LocalBroadcastManager.getInstance(CompassApplication.getInstance().getApplicationContext())
        .unregisterReceiver(closeReceiver);
    super.onDestroy();
    // Exits the process after teardown, which also stops anything else running in this process.
    System.exit(0);
  }
}
