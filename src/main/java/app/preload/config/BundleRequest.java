/*
 * Request body whose five string fields are serialized through Gson under the names given in
 * SerializedName, and each starts as an empty string. Every setter except setResource rejects null
 * through Kotlin's parameter check. setResource stores whatever it receives, so resource is the
 * only field that can become null.
 */
package app.preload.config;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BundleRequest {
    /**
     * The SerializedName values fix the JSON keys, so renaming a Java field leaves the wire format
     * unchanged.
     */
    @SerializedName("resource")
    public String resource = "";
    @SerializedName("deviceId")
    public String deviceId = "";
    @SerializedName("platform")
    public String platform = "";
    @SerializedName("sid")
    public String sid = "";
    @SerializedName("versionName")
    public String versionName = "";

    public final String getResource() {
        return this.resource;
    }

    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        Intrinsics.checkParameterIsNotNull(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(String platform) {
        Intrinsics.checkParameterIsNotNull(platform, "<set-?>");
        this.platform = platform;
    }

    public final String getSid() {
        return this.sid;
    }

    public final void setSid(String sid) {
        Intrinsics.checkParameterIsNotNull(sid, "<set-?>");
        this.sid = sid;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        Intrinsics.checkParameterIsNotNull(versionName, "<set-?>");
        this.versionName = versionName;
    }
}
