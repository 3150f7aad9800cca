/*
 * Reports Wi-Fi and cellular signal levels. The Wi-Fi level is computed on demand from the current
 * connection's RSSI. The cellular level is whatever the SignalStrengthListener last received after
 * startListening passed it to DeviceApiGuard.listenPhoneState. NetworkConnManager creates one
 * monitor in initialize and reads it through getSuccessCount and getErrorCount.
 */
package app.net.conn;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import app.net.util.SignalStrengthUtil;
import app.privacy.DeviceApiGuard;

public final class SignalMonitor {
    public final TelephonyManager telephonyManager;
    public final SignalStrengthListener signalListener;
    public final WifiManager wifiManager;

    public SignalMonitor(TelephonyManager telephonyManager, WifiManager wifiManager) {
        this.telephonyManager = telephonyManager;
        this.wifiManager = wifiManager;
        this.signalListener = new SignalStrengthListener();
    }

    // 获取Wifi信号
    public final int getWifiSignalLevel() {
        // With Wi-Fi enabled, the RSSI is mapped onto five levels, 0 to 4. With Wi-Fi off or no
        // WifiManager, the cellular level is returned instead.
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);

        } else {
            return signalListener.getSignalLevel();
        }
    }

    public final int getCellSignalLevel() {
        // Returns the last cell level from the listener, which is -1 before any update.
        return signalListener.getSignalLevel();
    }

    public final void startListening() {
        // Without a TelephonyManager nothing is registered, so the cellular level stays -1.
        if (telephonyManager != null) {
            DeviceApiGuard.listenPhoneState(telephonyManager, signalListener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    public static final class SignalStrengthListener extends PhoneStateListener {
        /**
         * -1 until the first signal update arrives.
         */
        public int signalLevel = -1;

        public SignalStrengthListener() {
            // Probe for SignalStrength#getLevel() on older APIs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    SignalStrength.class.getDeclaredMethod("getLevel");
                } catch (Exception ignored) {
                }
            }
        }

        /**
         * Register cell signal strength with android system.
         *
         * @param signalStrength A SignalStrength which hold information about the current level.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // A null update is ignored and the previous level is kept.
            if (signalStrength == null) {
                return;
            }
            signalLevel = SignalStrengthUtil.INSTANCE.getSignalLevel(signalStrength, -1);
        }

        public final int getSignalLevel() {
            return this.signalLevel;
        }
    }
}
