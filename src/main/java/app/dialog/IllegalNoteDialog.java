package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

/**
 * Tells the author that their note breaks the rules: the note's alert message, with a button that
 * closes it.
 */
public final class IllegalNoteDialog extends AlertDialog {

    public IllegalNoteDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getString(R.string.matrix_illegal_note_confirm), (dialog, which) -> dismiss());
    }

    public void bindNote(NoteFeed note) {
        setTitle(note.getIllegalInfo().getDesc());
        setMessage(note.getIllegalInfo().getAlertMessage());
    }
}
