/*
 * Dialog click listener that invokes its stored Kotlin callback on every click, whatever dialog or
 * button index it is given; FeedPresenter.showConfirmDialog passes the caller's callback through
 * it.
 */
package app.minezo.collectboard;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener {

   public final Function0<Unit> callback;

    public CallbackClickListener(Function0<Unit> function0) {
        this.callback = function0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.invoke();
    }
}
