package com.oplus.wrapper.os;

import android.os.IBinder;

/** Stand-in for the maker's service-manager wrapper: a plain phone hands out no maker services. */
public class ServiceManager {
    public static IBinder getService(String name) {
        return null;
    }
}
