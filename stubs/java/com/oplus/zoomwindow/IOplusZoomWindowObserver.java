package com.oplus.zoomwindow;

/** Stand-in for the maker's zoom-window observer interface. */
public interface IOplusZoomWindowObserver {
    void onInputMethodChanged(boolean shown);

    void onZoomWindowDied(String pkg);

    void onZoomWindowHide(OplusZoomWindowInfo info);

    void onZoomWindowShow(OplusZoomWindowInfo info);

    abstract class Stub implements IOplusZoomWindowObserver {
    }
}
