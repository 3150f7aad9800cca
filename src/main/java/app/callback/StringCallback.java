/*
 * Single-method callback that hands a caller one string value.
 */
package app.callback;

/**
 * [回调]
 */
public interface StringCallback {
    void onValue(String value);
}
