/*
 * Single-method callback passing a layout type, angle range, radius, progress and percentage.
 */
package app.listener;

public interface LayoutChangeListener {
    void onLayoutChanged(int type, int startAngle,int endAngle,float radius,float progress,int percentage);

}
