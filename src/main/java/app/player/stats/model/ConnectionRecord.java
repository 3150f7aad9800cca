/*
 * Describes one connection attempt in a playback report, with its cost, URL, status, error text
 * and traffic, plus a list of HTTP records nested below it, all written by Gson under the
 * annotated keys.
 */
package app.player.stats.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionRecord {

    @SerializedName("connection_cost")
    public long connectionCost;
    /**
     * The strings start empty and setUrl refuses null, so they serialize as empty text unless a
     * null is assigned to the field directly.
     */
    @SerializedName("url")
    public String url = "";
    @SerializedName("status")
    public int status;
    @SerializedName("error_message")
    public String errorMessage = "";
    @SerializedName("data_traffic")
    public long dataTraffic;
    @SerializedName("http")
    public ArrayList<HttpRecord> http = new ArrayList<>();

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setConnectionCost(long value) {
        this.connectionCost = value;
    }

    public final void setUrl(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.url = value;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in this
     * record.
     */
    public final void setHttp(ArrayList<HttpRecord> value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.http = value;
    }

    public final void setDataTraffic(long value) {
        this.dataTraffic = value;
    }
}
