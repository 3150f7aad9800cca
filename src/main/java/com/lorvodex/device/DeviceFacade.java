/*
 * Static pass-through to a DeviceInfoProvider kept in one shared static field. setProvider must
 * run before any other method, because each method dereferences impl without a null check. Each
 * accessor returns exactly one provider value: for example, installedApps yields getCarrierName,
 * and getWifiMac yields getModel.
 */
package com.lorvodex.device;

import app.security.DeviceInfoProvider;

public final class DeviceFacade {
    public static DeviceInfoProvider impl;

    public static void setProvider(DeviceInfoProvider provider) {
        impl = provider;
    }

    /**
     * Throws on construction, so the class is reachable only through its static methods.
     */
    public DeviceFacade() {
        throw new IllegalAccessError();
    }

    /**
     * 是否允许获取设备信息
     */
    public static boolean userGranted() {
        return impl.isSupported();
    }

    /**
     * 设备ID
     */
    public static String deviceId() {
        return impl.getSerial();
    }

    public static String sid() {
        return impl.getOaid();
    }

    /**
     * 设备打开数
     */
    public static int devOpenedCount() {
        return impl.getNetworkStatus();
    }

    /**
     * 安装 app
     */
    public static String installedApps() {
        return impl.getCarrierName();
    }

    public static String smId() {
        return impl.getAndroidId();
    }

    /**
     * 获取当前地理位置，未授权时返回全0
     */
    public static Location getLocationInfo() {
        // Without provider support, returns a Location whose four values are all zero and never
        // asks the provider.
        if(!impl.isSupported()) {
            return new Location(0.0, 0.0, 0.0, 0.0);
        }
        return impl.getLastLocation();
    }

    /**
     * 渠道
     */
    public static String getChannel() {
        return impl.getRegion();
    }

    /**
     * Wifi Mac 地址
     */
    public static String getWifiMac() {
        return impl.getModel();
    }
}
