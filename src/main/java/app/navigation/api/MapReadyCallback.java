/*
 * Callback contract that hands a caller the BaiduMap instance through onMapReady.
 */
package app.navigation.api;

import com.baidu.mapapi.map.BaiduMap;

public interface MapReadyCallback {
    void onMapReady(BaiduMap baiduMap);
}
