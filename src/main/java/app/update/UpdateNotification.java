/*
 * Value that pairs the optional server response from an update check with its required
 * UpdateCheckResult; checkUpdate reads both to choose between a toast, an event and navigation.
 */
package app.update;

import com.lorvodex.update.AppUpdateResp;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateNotification {
    public final AppUpdateResp updateResp;
    public final UpdateCheckResult result;

    public final UpdateCheckResult getResult() {
        return this.result;
    }

    public UpdateNotification(AppUpdateResp updateResp, UpdateCheckResult result) {
        // Only the result is null-checked; updateResp may be null, which checkUpdate treats as
        // nothing to report.
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.updateResp = updateResp;
        this.result = result;
    }

    public final AppUpdateResp getUpdateResp() {
        return this.updateResp;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UpdateNotification) {
                UpdateNotification notification = (UpdateNotification) other;
                if (Intrinsics.areEqual(this.updateResp, notification.updateResp) && Intrinsics.areEqual(this.result, notification.result)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        AppUpdateResp resp = this.updateResp;
        // Null-safe combination: the response hash times 31 plus the result hash, with 0 standing
        // in for a null response.
        int hash = (resp != null ? resp.hashCode() : 0) * 31;
        UpdateCheckResult checkResult = this.result;
        return hash + (checkResult != null ? checkResult.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppUpdateNotification(updateResp=" + this.updateResp + ", result=" + this.result + ")";
    }
}
