/*
 * Describes one HTTP exchange within a connection record: its cost, status and error text, plus
 * the TCP records beneath it, serialized by Gson under the annotated keys.
 */
package app.player.stats.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HttpRecord {

    @SerializedName("http_cost")
    public long httpCost;
    @SerializedName("status")
    public int status;
    @SerializedName("error_message")
    public String errorMessage = "";
    @SerializedName("tcp")
    public ArrayList<TcpRecord> tcp = new ArrayList<>();

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setErrorMessage(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.errorMessage = value;
    }

    public final void setHttpCost(long value) {
        this.httpCost = value;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is rejected, so tcp cannot become
     * null through this setter.
     */
    public final void setTcp(ArrayList<TcpRecord> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.tcp = value;
    }
}
