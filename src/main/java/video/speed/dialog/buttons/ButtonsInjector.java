package video.speed.dialog.buttons;

import video.speed.dialog.SpeedSelectedListener;

import p.Unit;

/**
 * Field setters that SpeedButtonsDaggerComponent runs before attach; applyState reads speed and
 * landscape at that point.
 */
public final class ButtonsInjector implements m.b<SpeedButtonsController> {

    public static void setSpeed(SpeedButtonsController instance, float speed) {
        instance.speed = speed;
    }

    public static void setSpeedCallback(SpeedButtonsController instance, SpeedSelectedListener callback) {
        instance.setSpeedCallback = callback;
    }

    public static void setDismissObserver(SpeedButtonsController instance, o.a.q0.f<Unit> dismissSubject) {
        instance.dismissObserver = dismissSubject;
    }

    public static void setLandscape(SpeedButtonsController instance, boolean landscape) {
        instance.landscape = landscape;
    }
}
