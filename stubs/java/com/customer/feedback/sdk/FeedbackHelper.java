/*
 * Keeps the app's settings in static fields and a lazily made singleton bound to the application
 * context. openFeedback starts the first declared activity of this package that subclasses
 * FeedbackActivity, or else FeedbackActivity itself, adding FLAG_ACTIVITY_NEW_TASK when no
 * activity is given. requestMade reports true to the network listener unless network use was
 * agreed, then passes the request on.
 */
package com.customer.feedback.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.customer.feedback.sdk.model.RequestData;

import java.util.List;

/**
 * Stand-in for the maker's feedback SDK entry point. It keeps the settings the app hands it and
 * opens the feedback page: the app's own subclass of FeedbackActivity when its manifest declares
 * one, else FeedbackActivity itself.
 */
public class FeedbackHelper {
    private static FeedbackHelper instance;
    private static String id = "";
    private static boolean networkUserAgree;
    private static RequestMadeCallback requestMadeCallback;
    private final Context context;
    private NetworkStatusListener networkStatusListener;

    private FeedbackHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackHelper(context);
        }
        return instance;
    }

    public static void setId(String value) {
        id = value == null ? "" : value;
    }

    public static String getId() {
        return id;
    }

    public static void setNetworkUserAgree(boolean agree) {
        networkUserAgree = agree;
    }

    public static void setDataSavedCountry(int country) {
    }

    public static void setThemeColor(int color) {
    }

    public static void setRequestMadeListener(RequestMadeCallback callback) {
        requestMadeCallback = callback;
    }

    public void setLargeScreenOrientation(int orientation) {
    }

    public void setCommonOrientationType(int orientation) {
    }

    public void setNetworkStatusListener(NetworkStatusListener listener) {
        networkStatusListener = listener;
    }

    public void openFeedback(Activity activity) {
        Context from = activity != null ? activity : context;
        Intent intent = new Intent(from, feedbackPage());
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** A feedback sent from the page: sending means the user agrees to network use. */
    public void requestMade(List<RequestData> request) {
        if (!networkUserAgree && networkStatusListener != null) {
            networkStatusListener.returnNetworkStatus(true);
        }
        if (requestMadeCallback != null) {
            requestMadeCallback.onRequestMade(request);
        }
    }

    private Class<?> feedbackPage() {
        try {
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                Class<?> cls = Class.forName(info.name);
                if (cls != FeedbackActivity.class && FeedbackActivity.class.isAssignableFrom(cls)) {
                    return cls;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // the SDK's own page is used
        }
        return FeedbackActivity.class;
    }

    public interface NetworkStatusListener {
        void returnNetworkStatus(boolean result);
    }

    public interface RequestMadeCallback {
        void onRequestMade(List<RequestData> request);
    }
}
