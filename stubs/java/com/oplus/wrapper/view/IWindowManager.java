package com.oplus.wrapper.view;

import android.os.IBinder;

/** Stand-in for the maker's window-manager wrapper; without the maker's service there is none (null). */
public interface IWindowManager {
    int getInitialDisplayDensity(int displayId);

    class Stub {
        public static IWindowManager asInterface(IBinder binder) {
            return null;
        }
    }
}
