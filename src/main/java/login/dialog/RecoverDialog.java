/*
 * Shows a modal single-button dialog with a title, a body, an optional sub-content line and an
 * optional countdown that closes the dialog when it ends. A Builder, usually filled through
 * Companion.create, supplies the values. onCreate inflates the layout and calls bindViews, which
 * fills the views, wires the button, blocks the back key, creates the countdown helper if asked
 * and registers the dismiss listener. bindViews, show and dismiss share the countdown field: show
 * starts it, dismiss stops it, and both skip it while it is null.
 */
package login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.login.R;

import app.utils.view.ViewUtils2;
import app.core.utils.countdown.CountDownHelper;
import app.core.utils.resource.ResourceUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecoverDialog extends Dialog {
    public final String title;
    public final String content;
    public final String subContent;
    public final String dismissText;
    /**
     * Runs from the dismiss listener whenever the dialog is dismissed, whether by the button, the
     * countdown or a direct call; defaults to NoOpRetryAction.
     */
    public final Function0<Unit> onDismissed;
    public final boolean showCountdown;
    public final int countdownSeconds;
    /**
     * Runs only for the dismiss button, before dismiss; defaults to NoOpDismissAction.
     */
    public final Function0<Unit> onDismissClick;
    /**
     * Created in bindViews only when showCountdown is true; otherwise it stays null and show and
     * dismiss skip it.
     */
    public CountDownHelper countdown;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Runs from onCreate after setContentView, because findViewById needs the inflated layout;
     * each not-null check throws if an id is missing.
     */
    public final void bindViews() {
        TextView titleTextView = (TextView)this.findViewById(R.id.mTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "mTitleTextView");
        titleTextView.setText(this.title);
        TextView contentTextView = (TextView)this.findViewById(R.id.mContentTextView);
        Intrinsics.checkExpressionValueIsNotNull(contentTextView, "mContentTextView");
        contentTextView.setText(this.content);
        TextView dismissTextView = (TextView)this.findViewById(R.id.mDismissTextView);
        Intrinsics.checkExpressionValueIsNotNull(dismissTextView, "mDismissTextView");
        dismissTextView.setText(this.dismissText);
        TextView subContentView = (TextView)this.findViewById(R.id.mSubContentTextView);
        boolean hasSubContent;
        // Only the emptiness of subContent is used here; for example, "" gives false, and the
        // sub-content view's visibility follows that flag. A null subContent throws at the length
        // call.
        if (((CharSequence)this.subContent).length() > 0) {
            hasSubContent = true;
        } else {
            hasSubContent = false;
        }

        ViewUtils2.setVisible$default(subContentView, hasSubContent, (Function1)null, 2, (Object)null);
        // One click runs onDismissClick, then dismiss, whose listener then runs onDismissed, so
        // both callbacks fire in that order.
        ViewUtils2.setOnClick((View)((TextView)this.findViewById(R.id.mDismissTextView)), (Consumer)(new Consumer<Object>() {
            public final void accept(Object it) {
                Function0 dismissClickAction = RecoverDialog.this.onDismissClick;
                dismissClickAction.invoke();
                RecoverDialog.this.dismiss();
            }
        }));
        Dialog dialog = (Dialog)this;
        RecoverBackKeyListener backKeyListener = RecoverBackKeyListener.INSTANCE;
        // Blocks the back key; with outside taps also blocked in onCreate, only the button and the
        // countdown close the dialog.
        dialog.setOnKeyListener((DialogInterface.OnKeyListener)backKeyListener);
        if (this.showCountdown) {
            TextView subContentTextView = (TextView)this.findViewById(R.id.mSubContentTextView);
            Intrinsics.checkExpressionValueIsNotNull(subContentTextView, "mSubContentTextView");
            // Binds the helper to the sub-content view with countdownSeconds (Builder default 3)
            // and a countdown string resource; the helper is only started later, in show.
            this.countdown = new CountDownHelper(subContentTextView, this.countdownSeconds, (String)null, R.string.login_recover_cancel_count_down, 4, (DefaultConstructorMarker)null);
            CountDownHelper helper = this.countdown;
            if (helper != null) {
                // 倒计时结束时关闭弹窗
                CountDownHelper.setOnFinish$default(helper, (TextView)null, (Function1)(new Function1() {
                    // Adapts the generic Function1 call to dismissDialog, casting the passed value
                    // to TextView.
                    public Object invoke(Object view) {
                        this.dismissDialog((TextView)view);
                        return Unit.INSTANCE;
                    }

                    public final void dismissDialog(TextView it) {
                        // Throws if the helper passes a null view, in which case dismiss does not
                        // run.
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        RecoverDialog.this.dismiss();
                    }
                    }), 1, (Object)null);
            }
        }

        // A Dialog keeps one dismiss listener, so a caller that sets its own after onCreate
        // replaces this one and onDismissed stops running.
        this.setOnDismissListener((DialogInterface.OnDismissListener)(new DialogInterface.OnDismissListener() {
            public final void onDismiss(DialogInterface it) {
                Function0 dismissedAction = RecoverDialog.this.onDismissed;
                dismissedAction.invoke();
            }
        }));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the single-button layout before bindViews, which relies on its view ids.
        this.setContentView(R.layout.login_dialog_single_button);
        this.setCanceledOnTouchOutside(false);
        this.bindViews();
    }

    /**
     * super.show comes first because Dialog calls onCreate on the first show, and that creates the
     * helper; starting the helper earlier would find countdown still null.
     */
    public void show() {
        super.show();
        CountDownHelper helper = this.countdown;
        if (helper != null) {
            helper.start();
        }

    }

    /**
     * Stopping the helper after super.dismiss ensures the countdown cannot fire on a closed
     * dialog; when the countdown itself finishes, it calls this method and so stops its own
     * helper.
     */
    public void dismiss() {
        super.dismiss();
        CountDownHelper helper = this.countdown;
        if (helper != null) {
            helper.stop();
        }

    }

    /**
     * Stores values without checks; only the Builder path supplies defaults.
     */
    public RecoverDialog(Context context, String title, String content, String subContent, String dismissText, Function0<Unit> onDismissed, boolean showCountdown, int countdownSeconds, Function0<Unit> onDismissClick) {
        super(context, R.style.loginFaultToleranceDialog);
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        this.dismissText = dismissText;
        this.onDismissed = onDismissed;
        this.showCountdown = showCountdown;
        this.countdownSeconds = countdownSeconds;
        this.onDismissClick = onDismissClick;
    }

    /**
     * getCtx throws if setCtx was never called, so no dialog is built without a context.
     */
    public RecoverDialog(RecoverDialog.Builder builder) {
        this(builder.getCtx(), builder.getTitle(), builder.getContent(), builder.getSubContent(), builder.getDismissText(), builder.getOnDismissed(), builder.getShowCountdown(), builder.getCountdownSeconds(), builder.getOnDismissClick());
    }

    /**
     * Defaults are: empty title, content and sub-content, dismiss text from a string resource,
     * countdown off with 3 seconds, and no-op callbacks for both dismiss hooks.
     */
    public static final class Builder {
        public Context ctx;
        public String title = "";
        public String content = "";
        public String subContent = "";
        public String dismissText;
        public Function0<Unit> onDismissed;
        public boolean showCountdown;
        public int countdownSeconds;
        public Function0<Unit> onDismissClick;

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle( String cutText) {

            this.title = cutText;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent( String cutText) {
            // Unlike the other text setters, this one and setOnDismissClick throw on null.
            Intrinsics.checkParameterIsNotNull(cutText, "<set-?>");
            this.content = cutText;
        }

        public final String getSubContent() {
            return this.subContent;
        }

        public final void setSubContent( String cutText) {

            this.subContent = cutText;
        }

        public final String getDismissText() {
            return this.dismissText;
        }

        public final void setDismissText( String cutText) {

            this.dismissText = cutText;
        }

        public final Function0<Unit> getOnDismissed() {
            return this.onDismissed;
        }

        public final void setOnDismissed( Function0<Unit> r) {

            this.onDismissed = r;
        }

        public final boolean getShowCountdown() {
            return this.showCountdown;
        }

        public final void setShowCountdown(boolean b) {
            this.showCountdown = b;
        }

        public final int getCountdownSeconds() {
            return this.countdownSeconds;
        }

        public final void setCountdownSeconds(int countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
        }

        public final Function0<Unit> getOnDismissClick() {
            return this.onDismissClick;
        }

        public final void setOnDismissClick( Function0<Unit> r) {
            Intrinsics.checkParameterIsNotNull(r, "<set-?>");
            this.onDismissClick = r;
        }

        /**
         * ctx has no default; reading it before setCtx throws
         * UninitializedPropertyAccessException.
         */
        public final Context getCtx() {
            Context ctx = this.ctx;
            if (ctx != null) {
                return ctx;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ctx");
            throw null;
        }

        public final void setCtx(Context ctx) {
            this.ctx = ctx;
        }

        public final RecoverDialog build() {
            return new RecoverDialog(this);
        }

        public Builder() {
            this.subContent = "";
            this.dismissText = ResourceUtils.getString$default(R.string.login_recover_retry_tomorrow, false, 2, (Object)null);
            this.onDismissed = NoOpRetryAction.INSTANCE;
            this.showCountdown = false;
            // Takes effect only if setShowCountdown(true) is also called.
            this.countdownSeconds = 3;
            this.onDismissClick = NoOpDismissAction.INSTANCE;
        }
    }

    public static final class Companion {

        /**
         * Creates a fresh Builder, lets init configure it, then builds; init must set ctx, and the
         * caller must still call show, which starts any countdown.
         */
        public final RecoverDialog create( Function1<? super Builder, Unit> init) {
            Intrinsics.checkParameterIsNotNull(init, "init");
            RecoverDialog.Builder builder = new RecoverDialog.Builder();
            init.invoke(builder);
            return builder.build();
        }

        public Companion() {
        }

        public Companion( DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
