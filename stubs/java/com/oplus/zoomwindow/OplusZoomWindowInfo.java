package com.oplus.zoomwindow;

/** Stand-in for the maker's zoom-window state: which package has the zoom window, and whether it shows. */
public class OplusZoomWindowInfo {
    public String zoomPkg = "";
    public boolean windowShown;
}
