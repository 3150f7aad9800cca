/*
 * Field setters that the component uses to put the dialog and dismiss subject into a
 * DialogController, overwriting any previous value.
 */
package app.speed.dialog;

import android.app.Dialog;

import kotlin.Unit;

public final class DialogController_MembersInjector {

    public static void injectDialog(DialogController instance, Dialog dialog) {
        instance.dialog = dialog;
    }

    public static void injectDismissObservable(DialogController instance, io.reactivex.subjects.Subject<Unit> dismissObservable) {
        instance.dismissObservable = dismissObservable;
    }
}
