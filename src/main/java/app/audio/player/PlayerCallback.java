/*
 * Reports a playback outcome: success, or an error with a code, a message and a what value.
 */
package app.audio.player;

public interface PlayerCallback {
    void onError(int code, String msg, String what);

    void onSuccess();
}
