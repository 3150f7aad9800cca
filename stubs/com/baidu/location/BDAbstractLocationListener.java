package com.baidu.location;

/** Stand-in for the Baidu location SDK (not served by a registry): told of each fix the client gets. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
