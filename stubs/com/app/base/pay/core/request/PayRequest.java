/* Stand-in for the payment SDK's order request (not served, and billing is not rebuilt): called members only.
 * start() answers every order unpaid through its callback. */
package com.app.base.pay.core.request;

import android.app.Activity;

import com.app.base.pay.core.channel.PayManager;
import com.uber.autodispose.ScopeProvider;

import app.evdeto.PayCallback;

/**
 * Unlike a real payment request, start() never pays: it shows and hides the progress dialog at
 * once and reports the order unpaid, ignoring the order type, biz data, activity and scope
 * provider.
 */
public final class PayRequest {

    public static final class Builder {
        private final Activity activity;
        private final String orderId;
        private String channel;
        private PayCallback callback;
        private ScopeProvider scopeProvider = ScopeProvider.UNBOUND;

        public Builder(Activity activity, String orderType, String orderId, String bizChannel, String bizData) {
            this.activity = activity;
            this.orderId = orderId;
        }

        /** Default-arguments form: bit 16 of mask leaves bizData out. */
        public Builder(Activity activity, String orderType, String orderId, String bizChannel, String bizData, int mask,
                Object marker) {
            this(activity, orderType, orderId, bizChannel, (mask & 16) != 0 ? null : bizData);
        }

        public Builder setCallback(PayCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setScopeProvider(ScopeProvider scopeProvider) {
            this.scopeProvider = scopeProvider;
            return this;
        }

        public void start() {
            if (callback == null) {
                return;
            }
            callback.showProgressDialog();
            callback.hideProgressDialog();
            callback.onPayFailed(orderId, PayManager.UNPAID, "Payment through " + channel + " is not available", null);
        }
    }
}
