/*
 * Callback interface for share start, click and jump-to-share events. DefaultImpls holds
 * Kotlin-style default bodies that only log each event name through ErrorLogger; onClick also logs
 * the type.
 */
package app.share;

import app.error.ErrorLogger;

import kotlin.jvm.internal.Intrinsics;

public interface ShareClickListener {
    void onClick(String str);

    void onJumpToShare();

    void onStart();

    public static final class DefaultImpls {
        public static void onJumpToShare(ShareClickListener shareClickListener) {
            ErrorLogger.log("onJumpToShare");
        }

        public static void onClick(ShareClickListener shareClickListener, String str) {
            Intrinsics.checkParameterIsNotNull(str, "type");
            ErrorLogger.log("onClick " + str);
        }

        public static void onStart(ShareClickListener shareClickListener) {
            ErrorLogger.log("onStart");
        }
    }
}
