/*
 * Shows a modal dialog with a title, body text and confirm and cancel buttons; each button runs
 * its callback and then closes the dialog. Callers fill a Builder, usually through
 * Companion.create, and build passes the Builder's values to the main constructor. onCreate
 * inflates the layout, blocks outside taps and calls bindViews, which fills the text views, wires
 * both clicks and installs DoubleButtonBackKeyListener. The fields are final, so text and
 * callbacks cannot change after construction.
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
import app.core.utils.resource.ResourceUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DoubleButtonDialog extends Dialog {
    public final String title;
    public final String content;
    /**
     * Called by the confirm click before dismiss; the Builder defaults it to NoOpConfirmAction.
     */
    public final Function0<Unit> onConfirm;
    public final String confirmText;
    public final Function0<Unit> onCancel;
    public final String cancelText;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * Must run after setContentView, because each findViewById searches the inflated layout; the
     * not-null checks throw if the layout lacks one of these ids.
     */
    public final void bindViews() {
        TextView titleTextView = (TextView)this.findViewById(R.id.mTitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "mTitleTextView");
        titleTextView.setText(this.title);
        // The callback runs before dismiss, so it still sees the dialog showing; if it throws,
        // dismiss is not reached.
        ViewUtils2.setOnClick((View)((TextView)this.findViewById(R.id.mConfirmTextView)), (Consumer)(new Consumer<Object>() {
            public final void accept(Object it) {
                Function0 confirmAction = DoubleButtonDialog.this.onConfirm;
                confirmAction.invoke();
                DoubleButtonDialog.this.dismiss();
            }
        }));
        ViewUtils2.setOnClick((View)((TextView)this.findViewById(R.id.mCancelTextView)), (Consumer)(new Consumer<Object>() {
            public final void accept(Object it) {
                Function0 cancelAction = DoubleButtonDialog.this.onCancel;
                cancelAction.invoke();
                DoubleButtonDialog.this.dismiss();
            }
        }));
        Dialog dialog = (Dialog)this;
        DoubleButtonBackKeyListener backKeyListener = DoubleButtonBackKeyListener.INSTANCE;
        // With this listener the back key does not close the dialog, so the two buttons remain the
        // user's ways out.
        dialog.setOnKeyListener((DialogInterface.OnKeyListener)backKeyListener);
        TextView contentTextview = (TextView)this.findViewById(R.id.mContentTextView);
        Intrinsics.checkExpressionValueIsNotNull(contentTextview, "mContentTextView");
        contentTextview.setText(this.content);
        TextView confirmTextView = (TextView)this.findViewById(R.id.mConfirmTextView);
        Intrinsics.checkExpressionValueIsNotNull(confirmTextView, "mConfirmTextView");
        confirmTextView.setText(this.confirmText);
        TextView cancelTextView = (TextView)this.findViewById(R.id.mCancelTextView);
        Intrinsics.checkExpressionValueIsNotNull(cancelTextView, "mCancelTextView");
        cancelTextView.setText(this.cancelText);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_dialog_double_button);
        // Together with the back-key listener, this keeps the user from leaving without pressing a
        // button.
        this.setCanceledOnTouchOutside(false);
        this.bindViews();
    }

    public DoubleButtonDialog(Context context, String title, String content, Function0<Unit> onConfirm, String confirmText, Function0<Unit> onCancel, String cancelText) {
        // Every instance uses the loginFaultToleranceDialog theme; no constructor lets a caller
        // pick another.
        super(context, R.style.loginFaultToleranceDialog);
        this.title = title;
        this.content = content;
        this.onConfirm = onConfirm;
        this.confirmText = confirmText;
        this.onCancel = onCancel;
        this.cancelText = cancelText;
    }

    /**
     * Reads all values from the Builder at once; getCtx throws if setCtx was never called.
     */
    public DoubleButtonDialog(DoubleButtonDialog.Builder builder) {
        this(builder.getCtx(), builder.getTitle(), builder.getContent(), builder.getOnConfirm(), builder.getConfirmText(), builder.getOnCancel(), builder.getCancelText());
    }

    /**
     * Used by Builder.build; the marker argument is ignored and only gives this constructor a
     * distinct signature.
     */
    public DoubleButtonDialog(DoubleButtonDialog.Builder builder, DefaultConstructorMarker $constructor_marker) {
        this(builder);
    }

    /**
     * Mutable holder for the dialog's arguments; title and content start as empty strings, and the
     * setters accept any value without checks.
     */
    public static final class Builder {
        public Context ctx;
        public String title = "";
        public String content = "";
        public Function0<Unit> onConfirm;

        public final String getConfirmText() {
            return this.confirmText;
        }

        public final void setConfirmText( String cutText) {

            this.confirmText = cutText;
        }

        public String confirmText;
        public Function0<Unit> onCancel;

        public final String getCancelText() {
            return this.cancelText;
        }

        public final void setCancelText( String cutText) {
            this.cancelText = cutText;
        }

        public String cancelText;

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
            this.content = cutText;
        }

        public final Function0<Unit> getOnConfirm() {
            return this.onConfirm;
        }

        public final void setOnConfirm( Function0<Unit> r) {

            this.onConfirm = r;
        }

        public final Function0<Unit> getOnCancel() {
            return this.onCancel;
        }

        public final void setOnCancel( Function0<Unit> r) {

            this.onCancel = r;
        }

        /**
         * ctx has no default, so reading it before setCtx throws
         * UninitializedPropertyAccessException instead of returning null.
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

        public final DoubleButtonDialog build() {
            return new DoubleButtonDialog(this, null);
        }

        /**
         * No-op callbacks mean a button with no action set still just closes the dialog; the
         * default button labels are loaded from string resources when the Builder is created.
         */
        public Builder() {
            this.onConfirm = NoOpConfirmAction.INSTANCE;
            this.onCancel = NoOpCancelAction.INSTANCE;
            this.content = "";
            this.confirmText = ResourceUtils.getString$default(R.string.login_btn_ok, false, 2, (Object)null);
            this.cancelText = ResourceUtils.getString$default(R.string.login_negative_button, false, 2, (Object)null);
        }
    }

    public static final class Companion {

        /**
         * Creates a fresh Builder, lets init configure it, then builds; init must call setCtx or
         * build fails in getCtx. The dialog is not shown here.
         */
        public final DoubleButtonDialog create( Function1<? super Builder, Unit> init) {
            Intrinsics.checkParameterIsNotNull(init, "init");
            DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder();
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
