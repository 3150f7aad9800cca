/*
 * Shows a centered dialog with a transparent background that displays a caller-supplied message, a
 * close icon and a confirm text. The constructor applies the window settings, inflates the layout
 * and wires the listeners, so the dialog is fully set up before any show. The close icon and a
 * touch outside both cancel the dialog, which runs the negative callback. Confirming opens a
 * bind-phone route, runs the positive callback, then dismisses. Each show call also reports
 * through the show callback.
 */
package app.login.quickbind;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.login.R;

import app.utils.view.ViewUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import io.reactivex.functions.Consumer;

public final class BindPhoneDialog extends Dialog {
    public final String content;
    public final Function0<Unit> negativeCallback;
    public final Function0<Unit> showCallback;
    public final Function0<Unit> positiveCallback;
    public BindPhoneDialog( Context context, String content,  Function0<Unit> negativeCallback,  Function0<Unit> showCallback,  Function0<Unit> positiveCallback) {
        super (context, R.style.login_dialog_style);
        this.content = content;
        this.negativeCallback = negativeCallback;
        this.showCallback = showCallback;
        this.positiveCallback = positiveCallback;
        // A touch outside goes through cancel, so it reaches the cancel listener and the negative
        // callback just like the close icon.
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if ( window != null) {
            window.setGravity(Gravity.CENTER);
        }

        window = this.getWindow();
        if ( window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.setupContent();
        this.setupListeners();
    }

    public final void setupContent() {
        this.setContentView(R.layout.login_layout_phone_bind);
        // This lookup only finds the view because the layout was set on the line above.
        TextView mDescTextView =  this.findViewById(R.id.mDescTextView);
        mDescTextView.setText(this.content);
    }

    public final void setupListeners() {
        this.setOnCancelListener( new OnCancelListener() {
            public final void onCancel(DialogInterface it) {
                negativeCallback.invoke();
            }
        });
        ImageView mNegativeImageView =  this.findViewById(R.id.mNegativeImageView);
        ViewUtils2.setOnClick(mNegativeImageView,  new Consumer<Object>() {
            public final void accept(Object it) {
                // The icon calls cancel, not dismiss, so the cancel listener runs the negative
                // callback.
                BindPhoneDialog.this.cancel();
            }
        });
        TextView mPositiveTextView =  this.findViewById(R.id.mPositiveTextView);
        ViewUtils2.setOnClick(mPositiveTextView,  new Consumer<Object>() {
            public final void accept(Object it) {
                Routers.build("xhsdiscover://page_bindphone").open(getContext());
                positiveCallback.invoke();
                // dismiss does not fire the cancel listener, so confirming never also runs the
                // negative callback.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The show callback runs only after the superclass has shown the dialog.
        super.show();
        this.showCallback.invoke();
    }
}
