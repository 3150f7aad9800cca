package app.update.dispatch;

import app.update.UpdateCheckResult;

/**
 * Reports the update flow: each check's outcome, the dialog's views and clicks, and how a download ended, with
 * whether the apk was ready and an install started. The reports go to the app log under the tag {@value #TAG}.
 */
public final class UpdateTracker {
    public static final UpdateTracker INSTANCE = new UpdateTracker();
    public static final String TAG = "UpdateTracker";

    private boolean apkReady;
    private boolean installing;

    private UpdateTracker() {
    }

    public void setApkReady(boolean apkReady) {
        this.apkReady = apkReady;
    }

    public void setInstalling(boolean installing) {
        this.installing = installing;
    }

    /** An update check ended: manual or automatic, the tip type the back end asked for, and its outcome. */
    public void track(boolean manualCheck, int showTipType, UpdateCheckResult result) {
        AppLogger.logAppMessage(TAG, "check manual=" + manualCheck + " tip=" + showTipType + " result=" + result);
    }

    /** The dialog was shown (impression) or clicked, from a source, on an update or an install button. */
    public void track(String source, boolean impression, boolean updateClick, boolean downloaded) {
        AppLogger.logAppMessage(TAG, (impression ? "dialog shown" : updateClick ? "update clicked" : "dialog closed")
                + " source=" + source + " downloaded=" + downloaded + " apkReady=" + apkReady
                + " installing=" + installing);
    }

    /** A download of the given version ended as "finished", "cancel" or "error". */
    public void trackDownloadResult(int versionCode, String result) {
        AppLogger.logAppMessage(TAG, "download version=" + versionCode + " result=" + result);
    }
}
