/*
 * Click listener whose onClick does nothing; its one shared INSTANCE fills the confirm dialog's
 * second listener slot.
 */
package app.minezo.collectboard;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
