package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served by a registry): how a client locates. */
public class LocationClientOption {
    boolean openGps;
    String coorType;
    int scanSpan;

    /** With GPS open the client reads the GPS provider first, else the network provider first. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Fixes are given as the device's provider reports them, whatever the coordinate type named. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
