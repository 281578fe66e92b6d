package com.oplus.zoomwindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's zoom-window service. A plain phone has no zoom window: the state is
 * never shown, and registered observers are kept but never called.
 */
public class OplusZoomWindowManager {
    private static final OplusZoomWindowManager INSTANCE = new OplusZoomWindowManager();
    private final List<IOplusZoomWindowObserver> observers = new ArrayList<>();

    public static OplusZoomWindowManager getInstance() {
        return INSTANCE;
    }

    public OplusZoomWindowInfo getCurrentZoomWindowState() {
        return new OplusZoomWindowInfo();
    }

    public void registerZoomWindowObserver(IOplusZoomWindowObserver observer) {
        observers.add(observer);
    }

    public void unregisterZoomWindowObserver(IOplusZoomWindowObserver observer) {
        observers.remove(observer);
    }
}
