/*
 * True only on a tablet whose project code is outside group three.
 */
package app.altitude;

public abstract class TabletChecker {
    public static final boolean isFeatureAvailable() {
        return ScreenUtils.isTablet(null) && !ProductFilter.INSTANCE.isGroupThreeProduct();
    }
}
