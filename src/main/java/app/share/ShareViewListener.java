/*
 * Listener for share view show and dismiss and for success, cancel and failure, each outcome
 * carrying int codes. DefaultImpls gives default bodies that log show and dismiss through
 * ErrorLogger and leave the outcome methods empty.
 */
package app.share;

import app.error.ErrorLogger;

public interface ShareViewListener {
    void onCancel(int i);

    void onFail(int i, int i2);

    void onShareViewDismiss();

    void onShareViewShow();

    void onSuccess(int i);

    public static final class DefaultImpls {
        public static void onShareViewDismiss(ShareViewListener shareViewListener) {
            ErrorLogger.log("onShareViewDismiss");
        }

        public static void onCancel(ShareViewListener shareViewListener, int i) {
        }

        public static void onFail(ShareViewListener shareViewListener, int i, int i2) {
        }

        public static void onShareViewShow(ShareViewListener shareViewListener) {
            ErrorLogger.log("onShareViewShow");
        }

        public static void onSuccess(ShareViewListener shareViewListener, int i) {
        }
    }
}
