/*
 * Receives a named boolean state change sent by StateListenerRegistry.
 */
package app.altitude;

public interface StateListener {
    void onStateChanged(String name, boolean state);
}
