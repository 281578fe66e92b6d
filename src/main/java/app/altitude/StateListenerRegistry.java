/*
 * Keeps a static list of StateListener objects and calls them in the order they were added.
 */
package app.altitude;

import java.util.ArrayList;
import java.util.List;

public abstract class StateListenerRegistry {
    public static List listeners;

    static {
        listeners = new ArrayList();
    }

    /**
     * There is no duplicate check: a listener added twice is notified twice, and removeListener
     * takes away only one entry.
     */
    public static void addListener(StateListener stateListener) {
        listeners.add(stateListener);
    }

    public static void notifyListeners(String name, boolean state) {
        int size = listeners.size();
        for(int i = 0; i < size; ++i) {
            ((StateListener)listeners.get(i)).onStateChanged(name, state);
        }
    }

    public static void removeListener(StateListener stateListener) {
        listeners.remove(stateListener);
    }
}
