/*
 * Callback for a yes-or-no result and for the dismissal that follows.
 */
package app.login.phonepassword;

public interface ResultCallback {
    void onResult(boolean result);
    void onDismiss();
}
