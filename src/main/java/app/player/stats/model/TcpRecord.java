/*
 * Describes one TCP attempt under an HTTP record: DNS and TCP costs, status, server IP and error
 * text, serialized by Gson under the annotated keys.
 */
package app.player.stats.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TcpRecord {

    @SerializedName("tcp_cost")
    public long tcpCost;
    @SerializedName("dns_cost")
    public long dnsCost;
    @SerializedName("status")
    public int status;
    /**
     * Both strings start empty and their setters reject null, so a record built only through
     * setters never serializes a null IP or message.
     */
    @SerializedName("server_ip")
    public String serverIp = "";
    @SerializedName("error_message")
    public String errorMessage = "";

    public final void setDnsCost(long value) {
        this.dnsCost = value;
    }

    public final void setTcpCost(long value) {
        this.tcpCost = value;
    }

    public final void setServerIp(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.serverIp = value;
    }

    public final void setStatus(int value) {
        this.status = value;
    }

    public final void setErrorMessage(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.errorMessage = value;
    }
}
