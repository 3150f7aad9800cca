package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK (not served by a registry). Fixes come from the device's own last known
 * location (LocationManager): one when the client starts and one for each request, handed to the listeners on the
 * main thread; none while no provider has a fix or the app may not read it. Periodic fixes are not repeated.
 */
public class LocationClient {
    public static final int REQUEST_OK = 0;
    public static final int REQUEST_NOT_STARTED = 1;
    public static final int REQUEST_NO_LISTENER = 2;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    public int requestLocation() {
        if (!started) {
            return REQUEST_NOT_STARTED;
        }
        if (listeners.isEmpty()) {
            return REQUEST_NO_LISTENER;
        }
        deliver();
        return REQUEST_OK;
    }

    private void deliver() {
        Location fix = lastKnown();
        if (fix == null) {
            return;
        }
        BDLocation location = new BDLocation(fix);
        main.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    private Location lastKnown() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String first = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = option.openGps ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            Location fix = manager.getLastKnownLocation(first);
            return fix != null ? fix : manager.getLastKnownLocation(second);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
