/*
 * Gathers device, storage, package, network, telephony, battery and process facts as static reads
 * through the context held by AppContext. Many identifier getters first consult
 * DeviceFacade.userGranted and then a runtime permission, and return ABSENT or null when either
 * fails. A DeviceFacade provider must therefore be set before they run. Most telephony reads go
 * through PhoneStateGuard or DeviceApiGuard; IMEI and MEID call TelephonyManager directly. Process
 * lists from ProcessLister are flattened by serializeXYProcessInfoList into one
 * semicolon-separated string.
 */
package com.lorvodex.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lib.base.context.AppContext;
import app.collector.JsFingerprint;
import app.collector.system.AccessibilityChecker;
import app.collector.system.ProcessInfo;
import app.collector.system.ProcessLister;
import app.security.VirtualAppDetector;
import app.privacy.DeviceApiGuard;
import app.privacy.PhoneStateGuard;
import app.security.XposedDetector;

/*
 * 所有获取客户端系统设备信息
 */
public class DeviceInfo {

    /**
     * Marker returned when consent or a permission is missing. Several getters instead return null
     * when a system service, connection or platform level is unavailable, so callers see two
     * different empty results.
     */
    public static String ABSENT   = "<absent>";


    /**
     * 屏幕亮度范围[0，255]
     *
     * @return 系统屏幕亮度
     */
    public static int getSystemScreenBrightnessValue() {
        // Falls back to 125 when the setting has no stored value.
        return Settings.System.getInt(AppContext.context.getContentResolver(),
                                      Settings.System.SCREEN_BRIGHTNESS,
                                      125);
    }

    /**
     * 获取内部存储空间总大小,单位byte
     *
     * @return 总空间
     */
    public static long getTotalInternalStorageSize() {
        // Size is block size times block count. For example, 4096-byte blocks times 1,000,000
        // blocks gives 4,096,000,000 bytes, which is why long arithmetic is used rather than int.
        File dataDir = Environment.getDataDirectory();
        StatFs fs = new StatFs(dataDir.getPath());
        long blockSize = fs.getBlockSizeLong();
        long totalBlocks = fs.getBlockCountLong();
        return blockSize * totalBlocks;
    }

    /**
     * 是否有外部存储空间
     *
     * @return 是否存在外部存储空间
     */
    public static boolean isExternalStorageEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取外部存储空间总大小,单位byte
     *
     * @return 如果权限获取失败或无外部存储，返回0
     *
     * 如果权限获取成功，返回总空间
     */
    public static long getTotalExternalStorageSize() {
        // 1. 必须是外部存在
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        // Mount state is checked only after the permission. Either failure yields 0, which a
        // caller cannot tell apart from a zero-sized volume.
        if (!isExternalStorageEnable()) {
            return 0;
        }
        // 2. 获取RootDir
        @SuppressWarnings("deprecation") File sDCardFile =
                Environment.getExternalStorageDirectory();
        // Measures the root of shared external storage and returns total bytes, not free bytes.
        StatFs fs = new StatFs(sDCardFile.getPath());
        long blockSize = fs.getBlockSizeLong();
        long totalBlocks = fs.getBlockCountLong();
        return blockSize * totalBlocks;
    }

    /**
     * 获取外部存储空间剩余大小,单位byte
     *
     * @return 如果权限获取失败或无外部存储，返回0
     *
     * 如果权限获取成功，返回剩余空间
     */
    public static long getFreeExternalStorageSize() {
        // Uses the same permission and mount gates as getTotalExternalStorageSize, and each
        // failure returns 0.
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        if (!isExternalStorageEnable()) {
            return 0;
        }
        @SuppressWarnings("deprecation") File sDCardFile =
                Environment.getExternalStorageDirectory();
        StatFs fs = new StatFs(sDCardFile.getPath());
        long blockSize = fs.getBlockSizeLong();
        long availableBlocks = fs.getAvailableBlocksLong();
        // Available blocks count only the space usable by ordinary apps, which can be smaller than
        // the raw free block count.
        return blockSize * availableBlocks;
    }

    /**
     * 获取内部存储空间剩余大小,单位byte
     *
     * @return 剩余空间
     */
    public static long getFreeInternalStorageSize() {
        File dataDir = Environment.getDataDirectory();
        StatFs fs = new StatFs(dataDir.getPath());
        long blockSize = fs.getBlockSizeLong();
        long availableBlocks = fs.getAvailableBlocksLong();
        // Same product as the total-size read but with available blocks; the operand order does
        // not change the result.
        return availableBlocks * blockSize;
    }


    /**
     * APK包路径
     *
     * @return APK包路径
     */
    public static String getApkPath() {
        // Path of the installed package archive, the same file getApkCRC opens.
        return AppContext.context.getPackageCodePath();
    }

    /**
     * APK包签名
     *
     * @return apk签名(与证书相关的东西)
     */
    @SuppressWarnings("JavadocReference")
    public static long getApkSignature() {
        // Sums the hashCode of every signing certificate into a long. With a single signer the
        // result is just that one hash. Returns 0 when the lookup throws or yields no info.
        PackageManager pm = AppContext.context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(AppContext.context.getPackageName(),
                                   PackageManager.GET_SIGNATURES);
            if (pi == null) {
                return 0;
            }

            Signature[] signatures = pi.signatures;
            long signature = 0;
            for (Signature item : signatures) {
                // Each int hash is widened before adding, so two hashes of 2,000,000,000 sum to
                // 4,000,000,000 without wrapping.
                signature += item.hashCode();
            }
            return signature;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * APK包CRC
     *
     * @return APK包CRC
     */
    @SuppressWarnings("JavadocReference") public static long getApkCRC() {
        // Walks every entry of the installed archive and adds up their stored CRC-32 values.
        // Returns 0 if the archive cannot be opened or read.
        ZipFile zipfile = null;
        try {
            String SOURCEAPK = AppContext.context.getPackageCodePath();
            zipfile = new ZipFile(SOURCEAPK);
            long sumCrc = 0;

            for (Enumeration<? extends ZipEntry> entries = zipfile.entries();
                 entries.hasMoreElements() ; ) {
                ZipEntry entry = entries.nextElement();
                // getCrc gives -1 for an entry whose CRC is unknown, which lowers the sum by one.
                sumCrc += entry.getCrc();
            }
            return sumCrc;
        } catch (IOException e) {
            return 0;
        } finally {
            // Runs on both the success path and the failure path, so the archive is closed even
            // after an IOException.
            if (null != zipfile) try {
                zipfile.close();
            } catch (IOException e) {
                // 关闭失败不影响结果
            }
        }
    }

    /**
     * 安装的应用
     *
     * @return 安装 app
     */
    public static String getInstallApps() {
        // Consent is checked before the provider is asked. The value actually returned is whatever
        // DeviceFacade.installedApps yields, which is the provider's carrier name.
        if(!DeviceFacade.userGranted()) {
            return ABSENT;
        }
        return DeviceFacade.installedApps();
    }

    /**
     * 如果用户未授权，返回ABSENT
     * 如果权限获取没有成功，返回NULL
     *
     * 如果权限获取成功
     * 通过ApplicationContext获取wifi ssid
     *
     * @return wifi的ssid
     */
    @SuppressLint("MissingPermission")
    public static String getWifiSSid() {
        if(!DeviceFacade.userGranted()) {
            return ABSENT;
        }
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.ACCESS_WIFI_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // A missing Wi-Fi service or connection info gives null, the same result as a missing
        // permission.
        WifiManager wm = (WifiManager) AppContext.context.getSystemService(
                Context.WIFI_SERVICE);
        if (null == wm) {
            return null;
        }

        WifiInfo connectionInfo = wm.getConnectionInfo();
        if (null == connectionInfo) {
            return null;
        }
        // The platform wraps a UTF-8 SSID in double quotes, so callers get the quoted form.
        return connectionInfo.getSSID();
    }

    /**
     * 获取wifi WAP 如果无权限或无法获取WifiManager返回ABSENT
     *
     * @return 获取到的AP
     */
    @SuppressLint("MissingPermission")
    public static String getWAPMacAddress() {
        // Unlike the other Wi-Fi reads, this one skips the consent check and needs only the Wi-Fi
        // state permission.
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.ACCESS_WIFI_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return ABSENT;
        }

        WifiManager wifiManager =
                (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return ABSENT;
        }
        // Returns the BSSID of the connected access point, which the platform reports as null when
        // there is no association.
        return wifiManager.getConnectionInfo().getBSSID();
    }

    /**
     * 获取wifi Ip
     *
     * @return wifi Ip
     */
    public static String getWifiIp() {
        // Consent and permission failures both give ABSENT here, unlike getWifiSSid, which returns
        // null for a missing permission.
        if (!DeviceFacade.userGranted()) {
            return ABSENT;
        }

        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.ACCESS_WIFI_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return ABSENT;
        }

        WifiManager wifiManager =
                (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return ABSENT;
        }

        wifiManager = (WifiManager) AppContext.context.getSystemService(Context.WIFI_SERVICE);
        if (null == wifiManager) {
            return null;
        }

        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        int ipAddress = connectionInfo.getIpAddress();
        return Formatter.formatIpAddress(ipAddress);
    }

    /**
     * 手机 获取ICCID 集成电路卡识别码
     * SIM 订阅 SN号
     *
     * @return iccid
     */
    public static String getICCID() {
        // Consent and phone-state permission failures both yield ABSENT, while a missing telephony
        // service yields null.
        if(!DeviceFacade.userGranted()) {
            return ABSENT;
        }
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return ABSENT;
        }

        TelephonyManager tm =
                (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        // The SIM serial is read through PhoneStateGuard, not directly from the manager.
        return PhoneStateGuard.getSimSerialNumber(tm);
    }

    /**
     * IMSI （国际移动用户识别码，只表明了用户的信息） 不等同于IMEI
     * IMEI （移动设备识别码，也即是我们俗称的手机序列号）用于定位手机
     *
     * @return IMSI
     */
    public static String getImsi() {
        if (!DeviceFacade.userGranted()) {
            return ABSENT;
        }

        // Starts as ABSENT, so a missing permission or a missing telephony service leaves ABSENT
        // rather than null.
        String imsi = ABSENT;
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm =
                    (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imsi = PhoneStateGuard.getSubscriberId(tm);
            }
        }

        return imsi;
    }

    /**
     * 获取sim卡状态
     *
     * @return sim卡状态
     */
    public static int simState() {
        // No consent or permission check is made here, and a missing telephony service yields 0.
        TelephonyManager telephonyManager =
                (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return 0;
        }
        return DeviceApiGuard.getSimState(telephonyManager);
    }

    /**
     * 获取运营商Code
     *
     * @return Code
     */
    public static String getOperatorCode() {
        // Defaults to ABSENT and is replaced only when the phone-state permission is granted and
        // the telephony service exists; no consent check is made. getOperatorName and
        // getNetworkCountryIso follow the same gating.
        String code = ABSENT;
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm =
                    (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                code = DeviceApiGuard.getNetworkOperator(tm);
            }
        }
        return code;
    }


    /**
     * 获取运营商
     *
     * @return 运营商
     */
    public static String getOperatorName() {
        String result = ABSENT;
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager =
                    (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                result = DeviceApiGuard.getNetworkOperatorName(telephonyManager);
            }
        }
        return result;
    }

    /**
     * ISO 3166-1 alpha-2 国家的正式名称
     * CN中国
     *
     * @return iso的code
     */
    public static String getNetworkCountryIso() {
        String iso = ABSENT;
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm =
                    (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                iso = DeviceApiGuard.getNetworkCountryIso(tm);
            }
        }
        return iso;
    }

    /**
     * 内部存储
     *
     * @return 私有文件目录的绝对路径
     */
    public static String getPrivateFilePath() {
        // Absolute path of the app's private files directory.
        return AppContext.context.getFilesDir().getAbsolutePath();
    }



    /**
     * 获取 imei1
     *
     * @return Imei
     */
    public static String getImei1() {
        // Slot 0 is the first SIM slot, and getImei2 asks for slot 1.
        return getImeiBySlot(0);
    }

    /**
     * 获取 imei2
     *
     * @return Imei
     */
    public static String getImei2() {
        return getImeiBySlot(1);
    }

    /**
     * 获取imei
     *
     * @return Imei
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("JavadocReference")
    public static String getImeiBySlot(int slot) {
        if(!DeviceFacade.userGranted()) {
            return ABSENT;
        }

        // Android 10 及以上不再获取imei
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            // The consent check runs first, so above API 28 a user who has not consented still
            // gets ABSENT, while one who has consented gets null.
            return null;
        }

        // Stays ABSENT without the phone-state permission, and becomes null only when the
        // telephony service is missing.
        String imei = ABSENT;
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm =
                    (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // From API 26 the slot-specific getImei is used; below that, getDeviceId is called
                // with the same slot index.
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
                    imei = tm.getImei(slot);
                }else {
                    imei = tm.getDeviceId(slot);
                }
            } else {
                imei = null;
            }
        }
        return imei;
    }

    /**
     * 获取 mei1
     *
     * @return Mei
     */
    public static String getMei1() {
        return getMeiIDBySlot(0);
    }

    /**
     * 获取 mei2
     *
     * @return Mei
     */
    public static String getMei2() {
        return getMeiIDBySlot(1);
    }

    /**
     * 获取Mei.和Imei性质相同
     *
     * @return Mei
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("JavadocReference") public static String getMeiIDBySlot(
            int slot) {
        if(!DeviceFacade.userGranted()) {
            return ABSENT;
        }

        // Android 10 及以上不再获取mei
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return null;
        }

        String mei = ABSENT;
        if (ContextCompat.checkSelfPermission(AppContext.context,
                Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm =
                    (TelephonyManager) AppContext.context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
                    // Follows getImeiBySlot but reads the MEID from API 26. Below that it falls
                    // back to the same getDeviceId call, so getMei1 and getImei1 can return the
                    // same value on older platforms.
                    mei = tm.getMeid(slot);
                }else {
                    mei = tm.getDeviceId(slot);
                }
            } else {
                mei = null;
            }
        }
        return mei;
    }

    /**
     * 通过SDK获取当前运行中的进程列表
     *
     * @return list
     */
    public static String getRunningProcessListBySdkApi() {
        // Uses ProcessLister's platform API path, while getRunningProcessListByCommand uses its
        // command path. Both share the same serialization.
        List<ProcessInfo> psList = ProcessLister.listBySdkApi();
        return serializeXYProcessInfoList(psList);
    }

    /**
     * 通过可执行指令获取当前运行中的进程列表
     *
     * @return list
     */
    public static String getRunningProcessListByCommand() {
        List<ProcessInfo> psList = ProcessLister.listByCommand();
        return serializeXYProcessInfoList(psList);
    }

    /**
     * 是否支持闪光灯
     *
     * @return 是否支持闪光灯
     */
    public static boolean isSupportCameraFlash() {
        return AppContext.context.getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    /**
     * 获取已开启的无障碍服务
     *
     * @return  无障碍服务
     */
    @SuppressWarnings("JavadocReference")
    public static String getEnabledAccessibilityServices() {
        new AccessibilityChecker();
        // Returns the raw secure setting, a colon-separated list of service component names, or
        // null when the setting is unset.
        return Settings.Secure.getString(AppContext.context.getContentResolver(),
                                         Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    }

    /**
     * 获取已开启的无障碍方式
     *
     * @return  开启无障碍方式
     */
    public static int getAccessibilityStatus() {
        new AccessibilityChecker();
        // The returned int comes unchanged from AccessibilityChecker.getStatus.
        return AccessibilityChecker.getStatus();
    }

    /**
     * 检测虚拟应用
     */
    public static int getCheckingVirtualAppResult() {
        // Delegates entirely to the detector; the meaning of the returned int is defined there, as
        // it is for getCheckingXposedResult.
        return VirtualAppDetector.check();
    }

    /**
     * 检测 xposed
     */
    public static int getCheckingXposedResult() {
        return XposedDetector.getHookState();
    }

    /**
     * 是否存在 xposed
     */
    public static boolean existXposed() {
        return XposedDetector.isXposedHelperLoadable();
    }

    /**
     * 获取电池信息
     */
    public static Battery getBatteryInfo() {
        // Returns null below API 21 or when the battery service is missing; otherwise it builds a
        // Battery from the properties below.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) AppContext.context.getSystemService(Context.BATTERY_SERVICE);
            if (batteryManager == null) {
                return null;
            }

            // getLongProperty can return Long.MIN_VALUE for a property the device does not
            // support, and that value is passed into Battery unchanged.
            long chargeCounter = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            long chargeCurrentAverage = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
            long chargeCurrentNow = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            long chargeCapacity = batteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            // Stays 0 below API 26. Zero is none of the BATTERY_STATUS constants, so it marks that
            // no status was read.
            int status = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                status     = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
            }

            boolean isCharging = false;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isCharging = batteryManager.isCharging();
            }

            return new Battery(chargeCounter, chargeCurrentAverage, chargeCurrentNow, chargeCapacity, status, isCharging);
        }
        else {
            return null;
        }
    }

    /**
     * 蜂窝网IP
     */
    public static String getCellIp() {
        // Requires the network-state permission, or returns ABSENT. It also needs an active,
        // connected network of mobile type; any other state returns null.
        if (ContextCompat.checkSelfPermission(AppContext.context,
                                              Manifest.permission.ACCESS_NETWORK_STATE)
            != PackageManager.PERMISSION_GRANTED) {
            return ABSENT;
        }

        ConnectivityManager
                cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }

        //noinspection deprecation
        NetworkInfo networkInfo = DeviceApiGuard.getActiveNetworkInfo(cm);
        if (networkInfo == null) {
            return null;
        }
        if (!networkInfo.isConnected()) {
            return null;
        }

        if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE ) {
            return null;
        }

        // 取第一个非回环、非链路本地地址
        try {
            Enumeration<NetworkInterface> networkInterfaces
                    = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Interfaces are scanned in system order, so the first qualifying address,
                    // IPv4 or IPv6, may belong to any interface, not necessarily the cellular one.
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return null;
        }

        // Reached when no interface has a non-loopback, non-link-local address.
        return null;
    }

    /**
     * js指纹
     */
    public static String getJsFingerprint() {
        Context context = AppContext.context;
        // The fingerprint is computed from the application context.
        return JsFingerprint.compute(context);
    }

    /**
     * Puts ';' between entries but never after the last one, using each ProcessInfo.toString. For
     * example, processes A, B and C give A;B;C, and an empty list gives an empty string.
     */
    public static String serializeXYProcessInfoList(List<ProcessInfo> psList) {
        StringBuilder builder = new StringBuilder();
        boolean firstMark = true;
        for (ProcessInfo it : psList) {
            if(!firstMark) {
                builder.append(";");
            }
            firstMark = false;
            builder.append(it.toString());
        }
        return builder.toString();
    }
}
