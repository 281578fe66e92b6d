/*
 * Passes toPx straight through to DensityUtilsBase.
 */
package coui.convert;

public abstract class DensityUtils extends DensityUtilsBase {
    public static int toPx(double i) {
        return DensityUtilsBase.toPx(i);
    }
}
