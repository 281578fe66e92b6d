package com.oplus.content;

/** Stand-in for the maker's feature-config service of one of its phones, which has the linear motor. */
public class OplusFeatureConfigManager {
    private static final OplusFeatureConfigManager INSTANCE = new OplusFeatureConfigManager();

    public static OplusFeatureConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean hasFeature(String name) {
        return "oplus.software.vibrator_lmvibrator".equals(name);
    }
}
