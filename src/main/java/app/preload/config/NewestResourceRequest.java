package app.preload.config;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import p.z.c.n;

/**
 * Request body that lists local bundle versions. resources has no initializer and stays null until
 * setResources is called.
 */
public final class NewestResourceRequest {

    public final JsonObject getResources() {
        // The field is read once. If it is null, n.c("resources") runs before that same value is
        // returned.
        JsonObject resources = this.resources;
        if (this.resources == null) {
            n.c("resources");
        }

        return resources;
    }

    public final void setResources(JsonObject resources) {
        n.b(resources, "<set-?>");
        this.resources = resources;
    }

    @SerializedName("deviceId")
    public String deviceId = "";
    @SerializedName("platform")
    public String platform = "";
    @SerializedName("sid")
    public String sid = "";
    @SerializedName("versionName")
    public String versionName = "";
    @SerializedName("resources")
    public JsonObject resources;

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
