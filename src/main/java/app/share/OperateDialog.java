/*
 * General two-button dialog built from caller strings for title, description and both button
 * labels. Each tap runs the matching callback and then dismisses the dialog. An empty cancel label
 * passes false to showIf for both the cancel button and its divider.
 */
package app.share;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.utils.view.ViewUtils2;

import com.lorvodex.sharesdk.R;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OperateDialog extends Dialog {
    /**
     * Both callbacks stay null until setCallbacks runs; a tap before that throws
     * NullPointerException in the click handler.
     */
    public Function0<Unit> negativeCallback;
    public Function0<Unit> positiveCallback;
    public final String title;
    public final String desc;
    public final String okStr;
    public final String cancelStr;

    public OperateDialog(Activity activity, String title, String desc, String okStr, String cancelStr) {
        super(activity, R.style.sharesdk_business_dialog);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(desc, "desc");
        Intrinsics.checkParameterIsNotNull(okStr, "okStr");
        Intrinsics.checkParameterIsNotNull(cancelStr, "cancelStr");
        this.title = title;
        this.desc = desc;
        this.okStr = okStr;
        this.cancelStr = cancelStr;
    }

    /**
     * The handlers read these fields at tap time, not when they are attached, so calling this
     * after the dialog is shown still takes effect.
     */
    public final void setCallbacks(Function0<Unit> positiveCallback, Function0<Unit> negativeCallback) {
        Intrinsics.checkParameterIsNotNull(positiveCallback, "positiveCallback");
        Intrinsics.checkParameterIsNotNull(negativeCallback, "negativeButton");
        this.positiveCallback = positiveCallback;
        this.negativeCallback = negativeCallback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.sharesdk_dialog_operate);
        TextView textView = (TextView) findViewById(R.id.blockTips);
        Intrinsics.checkExpressionValueIsNotNull(textView, "blockTips");
        textView.setText(this.title);
        TextView textView2 = (TextView) findViewById(R.id.blockDesc);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "blockDesc");
        textView2.setText(this.desc);
        TextView textView3 = (TextView) findViewById(R.id.ok);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "ok");
        textView3.setText(this.okStr);
        TextView textView4 = (TextView) findViewById(R.id.cancel);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "cancel");
        textView4.setText(this.cancelStr);
        TextView textView5 = (TextView) findViewById(R.id.cancel);
        // showDivider follows the same test as the cancel button: a label of length zero gives
        // false for both.
        boolean showDivider = true;
        // Cancel button and divider are shown only when a cancel text is given
        ViewUtils2.showIf(textView5, this.cancelStr.length() > 0, null, 2, null);
        View divider = findViewById(R.id.divider);
        if (this.cancelStr.length() <= 0) {
            showDivider = false;
        }
        ViewUtils2.showIf(divider, showDivider, null, 2, null);
        TextView textView6 = (TextView) findViewById(R.id.ok);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "ok");
        ViewUtils2.throttleClicks(textView6, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                positiveCallback.invoke();
                OperateDialog.this.dismiss();
            }
        });
        TextView textView7 = (TextView) findViewById(R.id.cancel);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "cancel");
        // This listener is attached even when the cancel button is not shown.
        ViewUtils2.throttleClicks(textView7, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                negativeCallback.invoke();
                OperateDialog.this.dismiss();
            }
        });
    }
}
