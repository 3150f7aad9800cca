package app.navigation.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvodex.redmap.acitivity.GetClickPosActivity;

import comm.event.ServiceRegistry;
import app.storage.KeyValueStore;

import host.bridge.api.map.location.MapPickerCallback;

/**
 * 向服务注册中心注册地图相关能力
 */
public final class MapBootstrap {

    static {
        new MapBootstrap();
    }

    /**
     * Registers a MapPickerCallback with ServiceRegistry; the three parameters are not read. The
     * callback's attachApplication must run before initMap, since SDK initialization takes the
     * Application from AppHolder.
     */
    public final static void register(Context sysInitBlackList, Bundle metaData, int geofenceWallPubshard) {
        ServiceRegistry.register(MapPickerCallback.class, new MapPickerCallback() {
            @Override
            public void initMap() {
                // Any Throwable from initialization is caught, so failure is recorded as
                // "bd_map_available" false instead of propagating; success stores true.
                try {
                    MapSdkInitializer.init();
                    KeyValueStore keyValueStore = KeyValueStore.getInstance();
                    keyValueStore.put("bd_map_available", true);

                } catch (Throwable throwable) {
                    KeyValueStore keyValueStore = KeyValueStore.getInstance();
                    keyValueStore.put("bd_map_available", false);
                }
            }

            @Override
            public void openPicker(Activity activity, double ownerLat, double ownerLon, double selfLat, double selfLon, int requestCode) {
                // Both coordinate pairs go to the picker as extras, and the chosen point comes
                // back through the activity result for requestCode.
                Intent intent = new Intent(activity, GetClickPosActivity.class);
                intent.putExtra("lat", ownerLat);
                intent.putExtra("lon", ownerLon);
                intent.putExtra("user_lat", selfLat);
                intent.putExtra("user_lon", selfLon);
                activity.startActivityForResult(intent, requestCode);
            }

            // Unboxes and delegates; a null argument throws NullPointerException here.
            public void openPicker(Activity activity, Double ownerLat, Double ownerLon, Double selfLat, Double selfLon, int requestCode) {
                openPicker(activity, ownerLat.doubleValue(), ownerLon.doubleValue(), selfLat.doubleValue(), selfLon.doubleValue(), requestCode);
            }

            @Override
            public void attachApplication(Application application) {
                AppHolder.setApplication(application);
            }
        });
    }
}
