package com.oplus.os;

/** Stand-in for the maker's build information: a plain phone reports no maker OS version (0). */
public class OplusBuild {
    public static int getOplusOSVERSION() {
        return 0;
    }

    public static class VERSION {
        public static final int SDK_VERSION = 0;
        public static final int SDK_SUB_VERSION = 0;
    }
}
