/*
 * Gson-mapped reply envelope holding a result code, message, success flag and typed data payload.
 * Keys missing from the JSON leave the fields at 0, null and false.
 */
package app.net.client;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse<T> {
    @SerializedName(value = "result")
    public int result;
    @SerializedName(value = "msg")
    public String msg;
    @SerializedName(value = "success")
    public boolean success;
    @SerializedName(value = "data")
    public T data;

    public final int getResult() {
        return this.result;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final T getData() {
        return this.data;
    }
}
