/*
 * Gson model with one flag, read from the JSON key account_recovery_success.
 */
package app.login.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RecoverResult {

    @SerializedName(value = "account_recovery_success")
    public final boolean recoverSucceed;

    /**
     * Mask 1 sets bit 0, so this form builds a result whose flag is false, and the flag keeps that
     * value until it is assigned.
     */
    public RecoverResult() {
        this(false, 1, null);
    }

    public RecoverResult(boolean recoverSucceed) {
        this.recoverSucceed = recoverSucceed;
    }

    // Bit 0 of mask replaces recoverSucceed with its default value false.
    public RecoverResult(boolean recoverSucceed, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : recoverSucceed);
    }

    public final boolean getRecoverSucceed() {
        return this.recoverSucceed;
    }
}
