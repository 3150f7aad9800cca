/*
 * Bridges a React Native pay call to the PayManager held by this handler. pay reads channel,
 * orderId, bizChannel and bizData from the map, turning absent values into empty strings, then
 * checks the activity and order id. The wechatPay and aliPay channels go to their helpers, and any
 * other case resolves the promise with result -1 and a message. Each helper passes a callback that
 * resolves with orderId and result 0 on success, or result -1 plus the failure message, and leaves
 * the progress hooks empty so no dialog is shown.
 */
package app.evdeto;

import android.app.Activity;

import app.evdeto.PayCallback;
import com.app.base.pay.core.channel.PayManager;
import share.util.ActivityUtils;
import app.rn.bundle.JsonConverter;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentHandler {
    public static final PaymentHandlerCompanion Companion = new PaymentHandlerCompanion();
    /**
     * One PayManager per handler, shared by both channel helpers.
     */
    public final PayManager payClient = new PayManager();

    public static final class PaymentHandlerCompanion {
        public PaymentHandlerCompanion() {
        }
    }

    public final void pay(Activity activity, ReadableMap readableMap, Promise promise) throws JSONException {
        String str3;
        Activity activity2 = activity;
        String string = readableMap.getString("channel");
        // Null values become empty strings, so the length check and the orderId put into replies
        // work on non-null text.
        if (string == null) {
            string = "";
        }
        String string2 = readableMap.getString("orderId");
        if (string2 == null) {
            string2 = "";
        }
        String string3 = readableMap.getString("bizChannel");
        if (string3 == null) {
            string3 = "";
        }
        String string4 = readableMap.getString("bizData");
        if (string4 == null) {
            string4 = "";
        }
        // Validation runs before channel dispatch. A missing or dead activity, or an empty
        // orderId, reports the validation message even when the channel is also unknown.
        if (activity2 == null || !ActivityUtils.isAlive(activity2) || string2.length() == 0) {
            str3 = "activity or orderid is null";
        } else {
            // Dispatch on the channel name ("wechatPay" / "aliPay").
            int hashCode = string.hashCode();
            // The hash comparison only narrows the candidates, and the equals call confirms the
            // exact name, so a different string with a matching hash still falls through to the
            // channel error.
            if (hashCode != -1414991318) {
                if (hashCode == 330568610 && string.equals("wechatPay")) {
                    payWithWechat(activity2, string2, string3, string4, promise);
                    return;
                }
            } else if (string.equals("aliPay")) {
                payWithAlipay(activity2, string2, string3, string4, promise);
                return;
            }
            // Reached for any other channel, such as "card", with the orderId echoed back beside
            // result -1.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("orderId", string2);
            jSONObject.put("result", -1);
            jSONObject.put("message", "data channel error");
            promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
            return;
        }
        JSONObject jSONObject2 = new JSONObject();
        jSONObject2.put("orderId", string2);
        jSONObject2.put("result", -1);
        jSONObject2.put("message", str3);
        promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject2));
    }

    /**
     * The callback's own parameters shadow this method's arguments, so the orderId in each reply
     * is the first value PayManager passes to the callback.
     */
    public final void payWithAlipay(Activity activity, String str, String str2, String str3, final Promise promise) {
        this.payClient.aliPay(activity, str, str2, str3, new PayCallback() {
            public void hideProgressDialog() {
            }

            public void showProgressDialog() {
            }

            public void onPaySuccess(String str, String str2) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("orderId", str);
                    jSONObject.put("result", 0);
                    promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // The third argument is sent as message, and a JSONException from put is rethrown
            // unchecked.
            public void onPayFailed(String str, String str2, String str3, Throwable th) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("orderId", str);
                    jSONObject.put("result", -1);
                    jSONObject.put("message", str3);
                    promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Mirrors payWithAlipay and differs only in the PayManager entry point, so any change to the
     * reply shape belongs in both.
     */
    public final void payWithWechat(Activity activity, String str, String str2, String str3, final Promise promise) {
        this.payClient.wechatPay(activity, str, str2, str3, new PayCallback() {
            public void hideProgressDialog() {
            }

            public void showProgressDialog() {
            }

            public void onPaySuccess(String str, String str2) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("orderId", str);
                    jSONObject.put("result", 0);
                    promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            public void onPayFailed(String str, String str2, String str3, Throwable th) {
                try {
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("orderId", str);
                    jSONObject.put("result", -1);
                    jSONObject.put("message", str3);
                    promise.resolve(JsonConverter.INSTANCE.toWritableMap(jSONObject));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}
