package video.speed.dialog.di;

import android.app.Dialog;

import p.Unit;

/**
 * Field setters that SpeedDialogComponent uses to fill the controller before it attaches.
 */
public final class DialogInjector implements m.b<LandscapeDialogController> {

    public static void setDialog(LandscapeDialogController instance, Dialog dialog) {
        instance.dialog = dialog;
    }

    public static void setDismissSubject(LandscapeDialogController instance, o.a.q0.f<Unit> subject) {
        instance.dismissObservable = subject;
    }
}
