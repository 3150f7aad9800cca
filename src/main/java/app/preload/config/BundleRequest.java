package app.preload.config;

import com.google.gson.annotations.SerializedName;

import p.z.c.n;

/**
 * Request body for a single bundle. JSON names match the field names, and every field starts as an
 * empty string, not null.
 */
public final class BundleRequest {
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

    /**
     * Unlike the other setters in this class, this one makes no n.b call before assigning.
     */
    public final void setResource(String resource) {
        this.resource = resource;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        n.b(deviceId, "<set-?>");
        this.deviceId = deviceId;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final void setPlatform(String platform) {
        n.b(platform, "<set-?>");
        this.platform = platform;
    }

    public final String getSid() {
        return this.sid;
    }

    public final void setSid(String sid) {
        n.b(sid, "<set-?>");
        this.sid = sid;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final void setVersionName(String versionName) {
        n.b(versionName, "<set-?>");
        this.versionName = versionName;
    }
}
