package com.oplus.flexiblewindow;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Stand-in for the maker's flexible (floating card) window service. A plain phone shows no
 * flexible windows: no activity or configuration is flexible; the extras join the start options.
 */
public class FlexibleWindowManager {
    private static final FlexibleWindowManager INSTANCE = new FlexibleWindowManager();

    public static FlexibleWindowManager getInstance() {
        return INSTANCE;
    }

    public static boolean isFlexibleActivity(Configuration configuration) {
        return false;
    }

    public static boolean isFlexibleActivitySuitable(Configuration configuration) {
        return false;
    }

    public Bundle setExtraBundle(ActivityOptions options, Bundle extras) {
        Bundle bundle = options.toBundle();
        bundle.putAll(extras);
        return bundle;
    }

    public int getFlexibleWindowState(Activity activity) {
        return 0;
    }
}
