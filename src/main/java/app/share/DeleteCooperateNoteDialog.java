/*
 * Dialog whose message and button labels depend on the note's delete-dialog info. onCreate picks
 * one of two layouts: cooperation status 401 shows the after-publish hint with both buttons, and
 * anything else shows the before-publish hint with the ok button and divider hidden. Each button
 * runs its caller-supplied callback and then dismisses the dialog.
 */
package app.share;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.utils.view.ViewUtils2;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.sharesdk.R;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteCooperateNoteDialog extends Dialog {
    public final Function0<Unit> negativeCallback;
    public final NoteItemBean noteItem;
    public final Function0<Unit> positiveCallback;

    /**
     * All four arguments must be non-null or the Kotlin checks throw. The second callback is the
     * one run when cancel is tapped.
     */
    public DeleteCooperateNoteDialog(Context context, NoteItemBean noteItemBean, Function0<Unit> function0, Function0<Unit> function02) {
        super(context, R.style.sharesdk_business_dialog);
        Intrinsics.checkParameterIsNotNull(context, "ctx");
        Intrinsics.checkParameterIsNotNull(noteItemBean, "noteItemBean");
        Intrinsics.checkParameterIsNotNull(function0, "positiveCallback");
        Intrinsics.checkParameterIsNotNull(function02, "negativeButton");
        this.noteItem = noteItemBean;
        this.positiveCallback = function0;
        this.negativeCallback = function02;
    }

    @Override
    public void onCreate(Bundle bundle) {
        String afterPublishHint;
        super.onCreate(bundle);
        setContentView(R.layout.sharesdk_dialog_business);
        String beforePublishHint = null;
        boolean isAfterPublish = false;
        NoteItemBean.DeleteCooperateNoteDialogInfo dialogInfo = this.noteItem.deleteCooperateNoteDialogInfo;
        // Status 401 selects the after-publish layout; a missing info object or any other status
        // falls through to the before-publish layout. Example: info with status 401 gives
        // isAfterPublish true, while null info gives false.
        if (dialogInfo != null && dialogInfo.orderCooperateStatus == 401) {
            isAfterPublish = true;
        }
        if (isAfterPublish) {
            TextView textView = (TextView) findViewById(R.id.blockDesc);
            Intrinsics.checkExpressionValueIsNotNull(textView, "blockDesc");
            NoteItemBean.DeleteCooperateNoteDialogInfo afterPublishInfo = this.noteItem.deleteCooperateNoteDialogInfo;
            if (afterPublishInfo != null) {
                afterPublishHint = afterPublishInfo.deleteNoteAfterPublicHint;
            } else {
                afterPublishHint = null;
            }
            textView.setText(afterPublishHint);
            ((TextView) findViewById(R.id.ok)).setText(R.string.sharesdk_delete_business_note_ok);
            ((TextView) findViewById(R.id.cancel)).setText(R.string.sharesdk_delete_business_note_cancel_2);
        } else {
            TextView textView2 = (TextView) findViewById(R.id.blockDesc);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "blockDesc");
            NoteItemBean.DeleteCooperateNoteDialogInfo beforePublishInfo = this.noteItem.deleteCooperateNoteDialogInfo;
            // With no info object the hint stays null, and TextView shows null text as empty.
            if (beforePublishInfo != null) {
                beforePublishHint = beforePublishInfo.deleteNoteBeforePublishHint;
            }
            textView2.setText(beforePublishHint);
            // Only the cancel button stays visible in this state
            ViewUtils2.hide((TextView) findViewById(R.id.ok));
            View divider = findViewById(R.id.divider);
            ViewUtils2.hide(divider);
            ((TextView) findViewById(R.id.cancel)).setText(R.string.sharesdk_delete_business_note_cancel);
        }
        // The ok listener is attached in both layouts, including the one where the button was
        // hidden above.
        TextView textView4 = (TextView) findViewById(R.id.ok);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "ok");
        // The callback runs before dismiss, so any work it does happens while the dialog is still
        // showing.
        ViewUtils2.throttleClicks(textView4, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                positiveCallback.invoke();
                DeleteCooperateNoteDialog.this.dismiss();
            }
        });
        TextView textView5 = (TextView) findViewById(R.id.cancel);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "cancel");
        // Cancel runs the negative callback in both layouts and then dismisses.
        ViewUtils2.throttleClicks(textView5, new Consumer<Object>() {
            @Override
            public void accept(Object obj) {
                negativeCallback.invoke();
                DeleteCooperateNoteDialog.this.dismiss();
            }
        });
    }
}
