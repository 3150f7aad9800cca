/* Stand-in for the payment SDK's channels (Alipay, WeChat Pay; not served, and billing is not rebuilt): called
 * members only. No payment can be made here, so every order is answered unpaid. */
package com.app.base.pay.core.channel;

import android.app.Activity;

import app.evdeto.PayCallback;

public class PayManager {

    /** The code a failed payment carries when no payment channel is available. */
    public static final String UNPAID = "unpaid";

    public void aliPay(Activity activity, String orderId, String bizChannel, String bizData, PayCallback callback) {
        answerUnpaid(orderId, "Alipay is not available", callback);
    }

    public void wechatPay(Activity activity, String orderId, String bizChannel, String bizData, PayCallback callback) {
        answerUnpaid(orderId, "WeChat Pay is not available", callback);
    }

    static void answerUnpaid(String orderId, String message, PayCallback callback) {
        if (callback == null) {
            return;
        }
        callback.showProgressDialog();
        callback.hideProgressDialog();
        callback.onPayFailed(orderId, UNPAID, message, null);
    }
}
