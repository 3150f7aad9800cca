/*
 * Single-method callback that receives one action string.
 */
package app.share;

public interface ShareTextCallback {
    void onAction(String str);
}
