/*
 * Tells whether the device's project code, read from the ro.separate.soft property, is in one of
 * the fixed code groups.
 */
package app.altitude;

import kotlin.collections.ArraysKt;

public final class ProductFilter {
    public static final ProductFilter INSTANCE = new ProductFilter();

    public static final String[] groupOneCodes = {"22003", "22899"};
    public static final String[] groupTwoCodes = {"20085", "22001"};
    public static final String[] groupThreeCodes = {"23922", "23971", "23973", "23972", "23974"};

    /**
     * Returns an empty string when the property is unset or the read fails, and an empty code
     * matches no group.
     */
    public static final String getCurrentProjectCode() {
        return CompatUtils.getFeaturePropertyString("ro.separate.soft", "");
    }

    public static final boolean isGroupOneProduct() {
        String currentProjectCode = getCurrentProjectCode();
        Logger.debug("PhoneProductFilter", "currentProjectCode:" + currentProjectCode);
        // Matching is exact string equality, so a code with extra spaces or a suffix is not found.
        return ArraysKt.contains(groupOneCodes, currentProjectCode);
    }

    public final boolean isGroupThreeProduct() {
        String currentProjectCode = getCurrentProjectCode();
        Logger.debug("PhoneProductFilter", "currentProjectCode:" + currentProjectCode);
        return ArraysKt.contains(groupThreeCodes, currentProjectCode);
    }
}
