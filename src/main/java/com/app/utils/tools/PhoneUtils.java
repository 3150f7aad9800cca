package com.app.utils.tools;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.privacy.DeviceApiGuard;
import lib.base.context.AppContext;

/**
 * The SIM card's carrier, as the operator code its country and network codes make (MCC + MNC, such as "46000").
 */
public final class PhoneUtils {
    private PhoneUtils() {
    }

    /**
     * The SIM's operator code, or "unknown" without a SIM; needs READ_PHONE_STATE.
     */
    public static String getSimOperatorByMnc() {
        TelephonyManager telephonyManager =
                (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager == null ? null : DeviceApiGuard.getSimOperator(telephonyManager);
        return TextUtils.isEmpty(operator) ? "unknown" : operator;
    }
}
