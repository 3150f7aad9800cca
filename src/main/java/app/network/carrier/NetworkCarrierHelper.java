/*
 * Turns the carrier SDK's network report into carrier codes. getNetworkStatus parses AuthnHelper's
 * network-type result into a NetworkStatus with Gson, and falls back to a (0, 0) status on any
 * exception. The other methods compare that status's network type and operator type numbers. Each
 * call queries the SDK again, and the singleton INSTANCE keeps no state.
 */
package app.network.carrier;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import app.core.auth.entities.NetworkStatus;
import app.core.auth.quicklogin.config.HuaweiSupport;
import app.core.auth.quicklogin.toast.ToastUtil;
import com.app.base.utils.AppLogger;

import org.jetbrains.annotations.NotNull;

public final class NetworkCarrierHelper {
    public static final NetworkCarrierHelper INSTANCE = new NetworkCarrierHelper();

    /**
     * Network types 1 and 3 both count as cellular, while 2 counts as wifi. The fallback type 0
     * matches neither.
     */
    public final boolean isCellularNetwork(@NotNull NetworkStatus networkStatus) {
        return networkStatus.getNetworktype() == 1 || networkStatus.getNetworktype() == 3;
    }

    public final boolean isWifiNetwork(@NotNull NetworkStatus networkStatus) {
        return networkStatus.getNetworktype() == 2;
    }

    public final boolean isChinaMobile(@NotNull NetworkStatus networkStatus) {
        return networkStatus.getOperatortype() == 1;
    }

    public final boolean isChinaUnicom(@NotNull NetworkStatus networkStatus) {
        return networkStatus.getOperatortype() == 2;
    }

    public final boolean isChinaTelecom(@NotNull NetworkStatus networkStatus) {
        return networkStatus.getOperatortype() == 3;
    }

    /**
     * Both the carrier match and the HuaweiSupport switch must hold. Off cellular, getCarrierType
     * returns 0, so this check and its two siblings are all false.
     */
    public final boolean isCmccAvailable(@NotNull Context context) {
        return getCarrierType(context) == 1 && HuaweiSupport.isCmccLoginEnabled();
    }

    public final boolean isUnicomAvailable(@NotNull Context context) {
        return getCarrierType(context) == 2 && HuaweiSupport.isCuccLoginEnabled();
    }

    public final boolean isTelecomAvailable(@NotNull Context context) {
        return getCarrierType(context) == 3 && HuaweiSupport.isCtccLoginEnabled();
    }

    /**
     * Example: network type 3 with operator type 2 returns 2, while network type 2 returns 0
     * whatever the operator is. An operator type outside 1 to 3 also gives 0.
     */
    public final int getCarrierType(Context context) {
        NetworkStatus networkStatus = getNetworkStatus(context.getApplicationContext());
        //是否是蜂窝网络
        if (networkStatus.getNetworktype() == 1 || networkStatus.getNetworktype() == 3) {
            if (networkStatus.getOperatortype() == 1) {
                return 1;
            } else if (networkStatus.getOperatortype() == 2) {
                return 2;
            } else if (networkStatus.getOperatortype() == 3) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * This mirrors getCarrierType but only maps off cellular. Example: network type 2 with
     * operator type 1 returns 1, while network type 1 returns 0.
     */
    public final int getCarrierTypeWifi(Context context) {
        NetworkStatus networkStatus = getNetworkStatus(context.getApplicationContext());
        //非蜂窝网络
        if (networkStatus.getNetworktype() != 1 && networkStatus.getNetworktype() != 3) {
            if (networkStatus.getOperatortype() == 1) {
                return 1;
            } else if (networkStatus.getOperatortype() == 2) {
                return 2;
            } else if (networkStatus.getOperatortype() == 3) {
                return 3;
            }
        }

        return 0;
    }

    /**
     * 该函数会去获取当前网络类型，是对 {@link AuthnHelper#getNetworkType(Context)} 之上的封装
     *
     * @param context 上下文
     * @return 当前的网络信息
     */
    public final NetworkStatus getNetworkStatus(@NotNull Context context) {
        try {
            // The application context is used for both SDK calls, whatever context is passed in.
            String networkInfo = AuthnHelper.getInstance(context.getApplicationContext())
                    .getNetworkType(context.getApplicationContext())
                    .toString();
            Object networkStatus = new Gson().fromJson(networkInfo, NetworkStatus.class);
            // A null parse result throws at this point, and the catch below turns that into the
            // fallback status.
            Intrinsics.checkExpressionValueIsNotNull(networkStatus, "Gson().fromJson<NetworkS…etworkStatus::class.java)");
            return (NetworkStatus) networkStatus;
        } catch (Exception e) {
            AppLogger.ErrorLogger(e);
            // A (0, 0) status makes every predicate here false and every carrier type 0.
            return new NetworkStatus(0, 0);
        }

    }

    public final void showCarrierError(@NotNull Context context) {
        // Uses the non-cellular mapping, so the name reflects the operator reported while off
        // cellular.
        int carrierType = getCarrierTypeWifi(context);

        String carrierName = null;
        switch (carrierType) {
            case 1:
                carrierName = "cmcc";
                break;
            case 2:
                carrierName = "cucc";
                break;
            case 3:
                carrierName = "ctcc";
                break;
            default:
                // Unknown or absent operators pass an empty carrier name to the toast.
                carrierName = "";
        }

        ToastUtil.show(context, false, "未读取到蜂窝网络", carrierName);
    }
}
