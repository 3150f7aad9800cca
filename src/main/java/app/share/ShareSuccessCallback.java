/*
 * Single-method callback with no arguments for reporting share success.
 */
package app.share;

public interface ShareSuccessCallback {
    void onSuccess();
}
