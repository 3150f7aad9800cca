/*
 * Shows a rationale dialog before a system permission prompt, built from the title, body, button
 * texts and three callbacks passed in. onCreate fills the layout's four text views and wires both
 * buttons through close, which dismisses first and then runs that button's action. Back or an
 * outside tap fires the cancel listener instead, which runs cancelAction alone. The second
 * constructor swaps in resource strings for either button label when its mask bit is set.
 */
package app.base.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvodex.matrix.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Explains why a permission is asked before the system prompt: a "not now" button (deniedAction), an "allow"
 * button (requestAction), and cancelling by back or outside tap (cancelAction). Each closes the dialog.
 */
public class PermissionTipDialog extends Dialog {
    public final String title;
    public final String content;
    public final String negativeText;
    public final String positiveText;
    /**
     * The three actions are invoked with no null check, so each must be non-null.
     */
    public final Function0<?> deniedAction;
    public final Function0<?> requestAction;
    public final Function0<?> cancelAction;

    public PermissionTipDialog(Context context, String title, String content, String negativeText,
                               String positiveText, Function0<?> deniedAction, Function0<?> requestAction,
                               Function0<?> cancelAction) {
        super(context);
        this.title = title;
        this.content = content;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.deniedAction = deniedAction;
        this.requestAction = requestAction;
        this.cancelAction = cancelAction;
    }

    /** Default-argument bridge: bit 8 of mask gives the default "not now" text, bit 16 the default "allow" text. */
    public PermissionTipDialog(Context context, String title, String content, String negativeText,
                               String positiveText, Function0<?> deniedAction, Function0<?> requestAction,
                               Function0<?> cancelAction, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 sets both bits, so both labels come from resources and the passed texts
        // are ignored; mask 8 replaces only the "not now" text.
        this(context, title, content,
                (mask & 8) != 0 ? context.getString(R.string.permission_tip_negative) : negativeText,
                (mask & 16) != 0 ? context.getString(R.string.permission_tip_positive) : positiveText,
                deniedAction, requestAction, cancelAction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.permission_tip_dialog);
        ((TextView) findViewById(R.id.permissionTitle)).setText(title);
        ((TextView) findViewById(R.id.permissionContent)).setText(content);
        TextView negative = findViewById(R.id.permissionNegative);
        negative.setText(negativeText);
        negative.setOnClickListener(v -> close(deniedAction));
        TextView positive = findViewById(R.id.permissionPositive);
        positive.setText(positiveText);
        positive.setOnClickListener(v -> close(requestAction));
        // dismiss() in close does not fire this listener, so a button tap never also runs
        // cancelAction.
        setOnCancelListener(dialog -> cancelAction.invoke());
    }

    private void close(Function0<?> action) {
        // The action runs with the dialog already gone.
        dismiss();
        action.invoke();
    }
}
