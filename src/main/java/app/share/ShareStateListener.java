/*
 * Listener for share cancel, result, state change and finish events. DefaultImpls gives empty
 * default bodies for cancel and for state-with-result; the latter only checks that the state
 * string is non-null.
 */
package app.share;

import kotlin.jvm.internal.Intrinsics;

public interface ShareStateListener {
    public static final class DefaultImpls {
        public static void onShareCancel(ShareStateListener shareStateListener) {
        }

        public static void onShareStateChangedWithResult(ShareStateListener shareStateListener, String str, int i) {
            Intrinsics.checkParameterIsNotNull(str, "shareState");
        }
    }

    void onShareCancel();

    void onShareResult(int i);

    void onShareStateChanged(String str);

    void onShareStateChangedWithResult(String str, int i);

    void onShareFinish();
}
