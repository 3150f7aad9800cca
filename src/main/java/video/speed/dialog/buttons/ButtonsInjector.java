/*
 * Static setters that write injected values straight into SpeedButtonsController's public fields;
 * SpeedButtonsDaggerComponent.injectController calls all four. None of them check for null, so
 * whatever the caller passes is stored as is.
 */
package video.speed.dialog.buttons;

import video.speed.dialog.SpeedSelectedListener;

import kotlin.Unit;

public final class ButtonsInjector {

    public static void setSpeed(SpeedButtonsController instance, float speed) {
        instance.speed = speed;
    }

    public static void setSpeedCallback(SpeedButtonsController instance, SpeedSelectedListener callback) {
        instance.setSpeedCallback = callback;
    }

    public static void setDismissObserver(SpeedButtonsController instance, io.reactivex.subjects.Subject<Unit> dismissSubject) {
        instance.dismissObserver = dismissSubject;
    }

    public static void setLandscape(SpeedButtonsController instance, boolean landscape) {
        instance.landscape = landscape;
    }
}
