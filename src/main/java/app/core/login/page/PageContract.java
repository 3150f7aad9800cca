package app.core.login.page;

/**
 * A page of the sign-in and onboarding flow, as the manager that shows it sees it: its code for tracking, the room
 * it wants above and below it, whether the terms line shows under it, and what it does when it is left.
 */
public interface PageContract {
    String getPageCode();

    default int getTopOffset() {
        return 0;
    }

    default int getBottomOffset() {
        return 0;
    }

    /** android.view.View.VISIBLE or GONE. */
    default int getProtocolVisibility() {
        return 8;
    }

    default void onPause() {
    }

    /** Moves from a code sign-in to a password one, keeping what was typed. */
    default void switchToPasswordLogin() {
    }

    /** Shows that the sign-in is under way. */
    default void showLoginLoading() {
    }

    /** The codes of the page's style, kind and spacing for the onboarding screens; 0 is the plain one. */
    default int getStyleType() {
        return 0;
    }

    default int getPageType() {
        return 0;
    }

    default int getSpaceType() {
        return 0;
    }

    /** Sends the page's exposure point; the manager calls it each time it shows the page. */
    default void trackExposure() {
    }

    /** Drops what the page holds when the flow starts over. */
    default void clearState() {
    }
}
