/*
 * Error state carrying a message, with value semantics: two instances with the same errorMsg are
 * equal and share a hash code.
 */
package app.video.state;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends PlayerState {
    /**
     * 播放异常信息
     */
    @NotNull
    public final String errorMsg;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ErrorState) {
                ErrorState state = (ErrorState) other;
                if (Intrinsics.areEqual(this.errorMsg, state.errorMsg)) {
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
        // The null guard stays although errorMsg is marked @NotNull, so a null passed from Java
        // hashes to 0 instead of throwing.
        return this.errorMsg != null ? this.errorMsg.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Error(errorMsg=" + this.errorMsg + ")";
    }

    public ErrorState(@NotNull String errorMsg) {
        super(null);
        this.errorMsg = errorMsg;
    }
}
