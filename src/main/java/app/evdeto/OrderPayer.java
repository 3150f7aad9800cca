/*
 * Starts a payment for one order and reports the outcome to a Kotlin function as a JSONObject.
 * Invalid input is answered straight away with result -1 and an errMsg. Otherwise a PayRequest
 * builder is given a callback, the channel and a lifecycle scope, and start() hands control to the
 * payment library. The callback toggles a dialog tied to the activity and fills the same
 * JSONObject with result 0, or -1 plus the failure message, before invoking the function.
 */
package app.evdeto;

import android.app.Activity;

import app.evdeto.PayCallback;
import com.app.base.pay.core.request.PayRequest;
import app.widgets.ActivityDialog;
import com.uber.autodispose.ScopeProvider;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrderPayer {
    public static final OrderPayerCompanion Companion = new OrderPayerCompanion();

    public static final class OrderPayerCompanion {
        public OrderPayerCompanion() {
        }
    }

    public final void payOrder(Activity activity, String str, String str2, String str3, String str4, final Function1<? super JSONObject, Unit> function1) throws JSONException {
        final JSONObject jSONObject = new JSONObject();
        // A null activity or an empty order id returns before any dialog or request is created.
        if (activity == null || str.length() == 0) {
            jSONObject.put("result", -1);
            jSONObject.put("errMsg", "activity is null ,or orderId is empty");
            function1.invoke(jSONObject);
            return;
        }
        // The dialog is created up front so the callback's show and hide hooks act on this one
        // instance.
        final ActivityDialog dialog = ActivityDialog.create(activity);
        // Bind the payment to the activity's lifecycle when it provides a scope.
        ScopeProvider scopeProvider;
        if (activity instanceof ScopeProvider) {
            scopeProvider = (ScopeProvider) activity;
        } else {
            scopeProvider = ScopeProvider.UNBOUND;
        }
        PayRequest.Builder builder = new PayRequest.Builder(activity, str3, str, str2, null, 16, null);
        builder.setCallback(new PayCallback() {
            public void hideProgressDialog() {
                dialog.dismiss();
            }

            public void showProgressDialog() {
                dialog.showDialog();
            }

            // Only result is added on success, so the receiver sees {"result":0}.
            public void onPaySuccess(String str, String str2) {
                try {
                    jSONObject.put("result", 0);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                function1.invoke(jSONObject);
            }

            // The third argument becomes errMsg, and a JSONException from put is rethrown
            // unchecked.
            public void onPayFailed(String str, String str2, String str3, Throwable th) {
                try {
                    jSONObject.put("result", -1);
                    jSONObject.put("errMsg", str3);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                function1.invoke(jSONObject);
            }
        });
        // Channel and scope are set on the builder before start() runs, alongside the callback set
        // above.
        builder.setChannel(str4);
        builder.setScopeProvider(scopeProvider);
        builder.start();
    }
}
