/*
 * Share progress and outcome callbacks; onFail carries an integer code.
 */
package share.callback;

public interface ShareCallback {

    void onUnknown();

    void onCancel();

    void onFail(int code);

    void onStart();

    void onSuccess();
}
