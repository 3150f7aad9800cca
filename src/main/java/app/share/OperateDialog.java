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

/**
 * Two-button dialog whose title, description and button texts all come from the caller.
 */
public final class OperateDialog extends Dialog {
    /**
     * These stay null until setCallbacks runs, so a click before then throws NullPointerException.
     */
    public Function0<Unit> negativeCallback;
    public Function0<Unit> positiveCallback;
    public final String title;
    public final String desc;
    public final String okStr;
    public final String cancelStr;

    public OperateDialog(Activity activity, String str, String str2, String str3, String str4) {
        super(activity, R.style.sharesdk_business_dialog);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(str, "title");
        Intrinsics.checkParameterIsNotNull(str2, "desc");
        Intrinsics.checkParameterIsNotNull(str3, "okStr");
        Intrinsics.checkParameterIsNotNull(str4, "cancelStr");
        this.title = str;
        this.desc = str2;
        this.okStr = str3;
        this.cancelStr = str4;
    }

    /**
     * Call this before the dialog can be clicked. Both callbacks are replaced together.
     */
    public final void setCallbacks(Function0<Unit> function0, Function0<Unit> function02) {
        Intrinsics.checkParameterIsNotNull(function0, "positiveCallback");
        Intrinsics.checkParameterIsNotNull(function02, "negativeButton");
        this.positiveCallback = function0;
        this.negativeCallback = function02;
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
        boolean z = true;
        // Cancel button and divider are shown only when a cancel text is given
        ViewUtils2.showIf(textView5, this.cancelStr.length() > 0, null, 2, null);
        View divider = findViewById(R.id.divider);
        // Same empty-text test as the line above, so the divider always matches the cancel button.
        if (this.cancelStr.length() <= 0) {
            z = false;
        }
        ViewUtils2.showIf(divider, z, null, 2, null);
        TextView textView6 = (TextView) findViewById(R.id.ok);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "ok");
        // The callback runs before dismiss. If it throws, the dialog stays open.
        ViewUtils2.throttleClicks(textView6, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                positiveCallback.invoke();
                OperateDialog.this.dismiss();
            }
        });
        TextView textView7 = (TextView) findViewById(R.id.cancel);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "cancel");
        // Still attached when the cancel button is hidden because its text is empty.
        ViewUtils2.throttleClicks(textView7, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                negativeCallback.invoke();
                OperateDialog.this.dismiss();
            }
        });
    }
}
