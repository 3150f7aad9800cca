/*
 * Declares, without an implementation, the device facts a provider supplies: identifiers, the last
 * location, carrier name, network status, region and model, plus a support flag.
 */
package app.security;

import com.lorvodex.device.Location;

/**
 * 设备信息
 */
public interface DeviceInfoProvider {

    /**
     * 是否支持
     */
    boolean isSupported();

    String getAndroidId();

    String getOaid();

    String getSerial();

    /**
     * Returns com.lorvodex.device.Location, not android.location.Location.
     */
    Location getLastLocation();

    /**
     * 运营商
     */
    String getCarrierName();

    /**
     * 网络状态
     */
    int getNetworkStatus();

    /**
     * 地区信息
     */
    String getRegion();

    String getModel();


}
