/*
 * Builds a confirmation dialog for rebinding. The Builder collects a title, a message and two
 * listeners, and create() inflates the layout, fills in the texts and wires the input field and
 * both buttons. As the user types, the field's trailing icon switches between error and correct
 * depending on whether the text equals either of two string resources. The positive button checks
 * the same two phrases again, shows a toast on a mismatch, and otherwise calls the positive
 * listener. The negative button calls its listener with no check. Neither button dismisses the
 * dialog in the code shown here.
 */
package app.login.bind;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvodex.login.R;

import app.core.utils.resource.ResourceUtils;
import lib.app.skin.SkinManager;
import app.widgets.toast.ToastUtils;

/**
 * Dialog that asks the user to type a confirmation phrase before rebinding.
 */
public final class BindDialog extends Dialog {

    /**
     * Fluent builder. Each setter returns this, and any field that is never set stays null until
     * create() reads it.
     */
    public static final class Builder {
        public final Context context;
        public OnClickListener negativeListener;
        public OnClickListener positiveListener;
        public String title;
        public String message;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Stores only the listener. create() never reads the label argument.
         */
        public final Builder setPositiveButton(String positiveButtonText, OnClickListener onClickListener) {
            this.positiveListener = onClickListener;
            return this;
        }

        public final Builder setNegativeButton(String negativeButtonText, OnClickListener onClickListener) {
            this.negativeListener = onClickListener;
            return this;
        }

        public final BindDialog create() {
            final View contentView = LayoutInflater.from(this.context).inflate(R.layout.login_layout_bind_alert_dialog, null);
            // The dialog is built before any listener is attached, so the click handlers below can
            // pass this same instance to the listeners.
            final BindDialog bindDialog = new BindDialog(this.context, R.style.BindDialogStyle);
            // -2 is WRAP_CONTENT, so the dialog is sized to its content.
            bindDialog.setContentView(contentView, new ViewGroup.LayoutParams(-2, -2));
            TextView titleView = (TextView) contentView.findViewById(R.id.mDialogTitle);
            titleView.setText(this.title);
            TextView messageView = (TextView) contentView.findViewById(R.id.mDialogMessage);
            messageView.setText(this.message);
            // Shows a correct/error icon depending on whether the input matches a confirmation phrase.
            ((EditText) contentView.findViewById(R.id.mDialogEditText)).addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    int iconRes;
                    // TextUtils.equals compares the characters, so the typed text must match one
                    // of the two resource strings exactly, including case and spaces.
                    if (!TextUtils.equals(editable, ResourceUtils.getString(context, R.string.login_rebind_tips))
                            && !TextUtils.equals(editable, ResourceUtils.getString(context, R.string.login_rebind_tips2))) {
                        iconRes = R.drawable.login_icon_error;
                    } else {
                        iconRes = R.drawable.login_icon_correct;
                    }
                    Drawable drawable = ResourceUtils.getDrawable(context, iconRes);
                    // setCompoundDrawables draws using the drawable's bounds, so they are set here
                    // to its intrinsic size. Without this the icon would have empty bounds.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ((EditText) contentView.findViewById(R.id.mDialogEditText))
                            .setCompoundDrawables(null, null, drawable, null);
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                }
            });
            // The positive button only fires when the input matches one of the confirmation phrases.
            ((TextView) contentView.findViewById(R.id.mBindPositiveView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditText editText = (EditText) contentView.findViewById(R.id.mDialogEditText);
                    // The text is read at click time, so the check always uses what the field
                    // currently holds, not what was there when the icon last changed.
                    if (!TextUtils.equals(editText.getText(), ResourceUtils.getString(context, R.string.login_rebind_tips))
                            && !TextUtils.equals(editText.getText(), ResourceUtils.getString(context, R.string.login_rebind_tips2))) {
                        ToastUtils.show(ResourceUtils.getString(context, R.string.login_keywords_error));
                        return;
                    }
                    DialogInterface.OnClickListener listener = positiveListener;
                    if (listener != null) {
                        // -1 is DialogInterface.BUTTON_POSITIVE, which tells a shared listener
                        // which button fired.
                        listener.onClick(bindDialog, -1);
                    }
                }
            });
            ((TextView) contentView.findViewById(R.id.mBindNegativeView)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DialogInterface.OnClickListener listener = negativeListener;
                    if (listener != null) {
                        // -2 is DialogInterface.BUTTON_NEGATIVE.
                        listener.onClick(bindDialog, -2);
                    }
                }
            });
            // The dialog is registered for skin tracking only when a SkinManager instance exists.
            SkinManager tracker = SkinManager.getInstance();
            if (tracker != null) {
                tracker.track((Dialog) bindDialog);
            }
            return bindDialog;
        }
    }

    public BindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
