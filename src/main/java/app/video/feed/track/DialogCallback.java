/*
 * Bridges the cellular dialog's listener interface to two optional Kotlin callbacks. When the
 * dialog reports a confirm or a description click, the matching action runs. A null action makes
 * that event a no-op instead of failing.
 */
package app.video.feed.track;

import feed.videosave.CellularUnicomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogCallback implements CellularUnicomDialog.UnicomDialogListener {
    private final Function0<Unit> onConfirmAction;
    private final Function0<Unit> onDescClickAction;

    public DialogCallback(Function0<Unit> onConfirm,
                          Function0<Unit> onDescClick) {
        this.onConfirmAction = onConfirm;
        this.onDescClickAction = onDescClick;
    }

    @Override
    public void onDescClick() {
        Function0<Unit> action = onDescClickAction;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void onConfirm() {
        Function0<Unit> action = onConfirmAction;
        if (action != null) {
            action.invoke();
        }
    }
}
