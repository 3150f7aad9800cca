/*
 * Static setters that SpeedDialogComponent.injectDialog uses to fill LandscapeDialogController's
 * dialog and dismiss-subject fields, without null checks.
 */
package video.speed.dialog.di;

import android.app.Dialog;

import kotlin.Unit;

public final class DialogInjector {

    public static void setDialog(LandscapeDialogController instance, Dialog dialog) {
        instance.dialog = dialog;
    }

    public static void setDismissSubject(LandscapeDialogController instance, io.reactivex.subjects.Subject<Unit> subject) {
        instance.dismissObservable = subject;
    }
}
