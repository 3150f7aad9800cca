package app.login.base;

import app.base.log.ErrorHandler;
import app.modules.login.track.LoginTrackHelper;

/**
 * Handles a failed onboarding upload: it is tracked against the page it came from and, unless the caller says
 * otherwise, shown to the user.
 */
public final class OnboardingErrorHandler {
    public static final OnboardingErrorHandler INSTANCE = new OnboardingErrorHandler();

    private OnboardingErrorHandler() {
    }

    public void handleError(Throwable error, String pageCode, boolean show) {
        LoginTrackHelper.trackError(error, pageCode);
        if (show) {
            ErrorHandler.INSTANCE.handleError(error);
        }
    }

    /** The defaults form: bit 4 of mask shows the error. */
    public static void handleError$default(OnboardingErrorHandler handler, Throwable error, String pageCode, boolean show, int mask, Object marker) {
        handler.handleError(error, pageCode, (mask & 4) != 0 || show);
    }
}
