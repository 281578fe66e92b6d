package com.oplus.os;

/**
 * Stand-in for the maker's build information: one of its phones on Android 13 or later (maker SDK
 * 31), whose OS version number is not given (0).
 */
public class OplusBuild {
    public static int getOplusOSVERSION() {
        return 0;
    }

    public static class VERSION {
        public static final int SDK_VERSION = 31;
        public static final int SDK_SUB_VERSION = 0;
    }
}
