/*
 * Builds and immediately shows CommonDialog instances that come with preset buttons; the singleton
 * holds no state. The two confirm-style dialogs put a negative button first and then a positive
 * button that runs the caller's callback. The tip dialog shows a single confirm button. Titles and
 * messages come either from the caller or from string resources, and every dialog is shown as soon
 * as it is built.
 */
package login.flow;

import android.app.Activity;
import android.content.Context;

import com.lorvodex.login.R;

import app.core.widgets.dialog.common.CommonDialog;
import app.core.widgets.dialog.common.DialogButton;
import app.core.widgets.dialog.common.DialogConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    public final void showDialog(Activity context, String title, String message, int positiveTextId, Function0<Unit> postiveListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(postiveListener, "postiveListener");
        // The buttons appear in list order: first the negative button with no listener, then the
        // positive button with the caller's text resource and callback.
        new CommonDialog((Context) context, new DialogConfig(0, title, message, kotlin.collections.CollectionsKt.listOf(new DialogButton[]{new DialogButton(R.string.login_negative_button, null, 0, 6, null), new DialogButton(positiveTextId, postiveListener, 0, 4, null)}), 1, null)).show();
    }

    public final void showBindPhoneDialog(Activity context, Function0<Unit> postiveListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(postiveListener, "postiveListener");
        // The title and message come from resources, so only the callback differs between callers.
        String title = context.getString(R.string.login_please_bind_phone);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.stri\u2026.login_please_bind_phone)");
        String message = context.getString(R.string.login_why_need_bind_phone);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026ogin_why_need_bind_phone)");
        new CommonDialog((Context) context, new DialogConfig(0, title, message, kotlin.collections.CollectionsKt.listOf(new DialogButton[]{new DialogButton(R.string.login_negative_button, null, 0, 6, null), new DialogButton(R.string.login_bind_phone_dialog_go_binding, postiveListener, 0, 4, null)}), 1, null)).show();
    }

    /**
     * This method accepts any Context, while the other two require an Activity.
     */
    public final void showUnbindTipDialog(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String title = context.getString(R.string.login_tip);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.login_tip)");
        String message = context.getString(R.string.login_one_month_can_unbind_phone_onece);
        Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026h_can_unbind_phone_onece)");
        // The only button is a confirm button from the widgets module's resources, and it has no
        // listener, so pressing it just closes the dialog.
        new CommonDialog(context, new DialogConfig(0, title, message, kotlin.collections.CollectionsKt.listOf(new DialogButton(com.lorvodex.widgets.R.string.widgets_confirm, null, 0, 6, null)), 1, null)).show();
    }
}
