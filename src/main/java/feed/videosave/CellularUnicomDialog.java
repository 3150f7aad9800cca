/*
 * Shows a dialog whose confirm button and a highlighted link at the end of its description each
 * call back into UnicomDialogListener and then dismiss the dialog. onCreate inflates the layout,
 * sizes the window and calls setupContent. setupContent wires confirm taps through ConfirmClick
 * and builds the styled, clickable description. The listener field is set through setListener,
 * which returns the dialog for chaining. Both actions read the field at tap time, so when it is
 * null a tap only dismisses.
 */
package feed.videosave;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.lorvodex.matrix.R;

import com.uber.autodispose.ScopeProvider;
import app.utils.display.DensityUtils;
import app.utils.rx.ViewClicks;
import lib.app.skin.SkinManager;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CellularUnicomDialog extends Dialog {
    /**
     * Read at click time and not captured in setupContent, so a listener set after the dialog is
     * shown still receives the callbacks.
     */
    public UnicomDialogListener listener;

    public interface UnicomDialogListener {
        void onConfirm();

        void onDescClick();
    }


    public CellularUnicomDialog(Context context) {
        super(context, R.style.matrix_XhsDialog_Alert);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    /**
     * Returns this so the call can be chained with show; a second call replaces the earlier
     * listener.
     */
    public final CellularUnicomDialog setListener(UnicomDialogListener unicomDialogListener) {
        Intrinsics.checkParameterIsNotNull(unicomDialogListener, "listener");
        this.listener = unicomDialogListener;
        return this;
    }

    public final void setupContent(View view) {
        Resources.Theme theme;
        // Confirm taps arrive as an Observable from ViewClicks and are subscribed with
        // ScopeProvider.UNBOUND, so the subscription is tied to no lifecycle; each tap runs
        // ConfirmClick.
        Observable clicks$default = ViewClicks.clicks$default((TextView) view.findViewById(R.id.confirmTV), 0L, 1, null);
        ScopeProvider scopeProvider = ScopeProvider.UNBOUND;
        Intrinsics.checkExpressionValueIsNotNull(scopeProvider, "ScopeProvider.UNBOUND");
        ViewClicks.autoDispose(clicks$default, scopeProvider, new ConfirmClick());
        TextView textView = (TextView) view.findViewById(R.id.descTV);
        Context context = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The description resource is expected to end with the open-account text, because both
        // spans cover its last text.length() characters; for example, a 30-character description
        // with a 4-character link text gives the range 26 to 30.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(context.getResources().getText(R.string.matrix_unicom_king_dialog_desc));
        int length = spannableStringBuilder.length();
        Context context2 = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        CharSequence text = context2.getResources().getText(R.string.matrix_unicom_king_dialog_open_account);
        Intrinsics.checkExpressionValueIsNotNull(text, "context.resources.getTex\u2026king_dialog_open_account)");
        Context context3 = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context3, "context");
        Resources resources = context3.getResources();
        // With no SkinManager instance the colour resolves with a null theme.
        int colorRes = com.lorvodex.xhstheme.R.color.xhsTheme_colorNaviBlue;
        SkinManager instance = SkinManager.getInstance();
        if (instance != null) {
            theme = instance.getTheme();
        } else {
            theme = null;
        }
        // 描述末尾的开户文案高亮并可点击
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(resources, colorRes, theme)), length - text.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge is not added to the
        // link.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intrinsics.checkParameterIsNotNull(widget, "widget");
                UnicomDialogListener listener = CellularUnicomDialog.this.listener;
                if (listener != null) {
                    listener.onDescClick();
                }
                // Dismissing after the callback means the listener runs while the dialog is still
                // showing.
                CellularUnicomDialog.this.dismiss();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 不调用 super，不加链接下划线和链接色
                Intrinsics.checkParameterIsNotNull(ds, "ds");
            }
        }, length - text.length(), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
        // LinkMovementMethod routes touches on the TextView to the ClickableSpan; without it the
        // link text would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        Context context4 = textView.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context4, "context");
        Resources resources2 = context4.getResources();
        SkinManager instance2 = SkinManager.getInstance();
        // A transparent highlight keeps LinkMovementMethod from painting a coloured background
        // over the link while it is pressed.
        textView.setHighlightColor(ResourcesCompat.getColor(resources2, android.R.color.transparent, instance2 != null ? instance2.getTheme() : null));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.matrix_layout_cellular_unicom_king, null);
        // Width is 80% of the screen width truncated to int, so 1080 px gives 864 px; -2 is
        // WRAP_CONTENT, so the height follows the content.
        setContentView(inflate, new ViewGroup.LayoutParams((int) (((double) DensityUtils.getScreenWidth()) * 0.8d), -2));
        // Tapping outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "contentView");
        setupContent(inflate);
    }

    /**
     * Runs once for each confirm-tap event, and the Unit argument carries nothing; it calls
     * onConfirm when a listener is set, then dismisses.
     */
    public final class ConfirmClick extends Lambda<Unit> implements Function1<Unit, Unit> {
        ConfirmClick() {
            super(1);
        }

        @Override
        public Unit invoke(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            UnicomDialogListener listener = CellularUnicomDialog.this.listener;
            if (listener != null) {
                listener.onConfirm();
            }
            CellularUnicomDialog.this.dismiss();
            return Unit.INSTANCE;
        }
    }
}
