/*
 * Request body that carries a JSON object of resources alongside device, platform, sid and version
 * strings, all serialized through Gson under their SerializedName keys. The strings start empty.
 * The resources field starts null and behaves like a late-initialized property: its getter throws
 * until setResources has stored a value. Every setter rejects null, so once resources is set it
 * can be replaced but not cleared.
 */
package app.preload.config;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NewestResourceRequest {

    public final JsonObject getResources() {
        // The field is read once. If it is null, Intrinsics.throwUninitializedPropertyAccessException("resources") runs before that same value is
        // returned.
        JsonObject resources = this.resources;
        if (this.resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
        }

        return resources;
    }

    public final void setResources(JsonObject resources) {
        Intrinsics.checkParameterIsNotNull(resources, "<set-?>");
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
