/*
 * Wraps the SmAntiFraud device-fingerprint SDK behind one shared instance. initialize registers a
 * ServerIdCallback and then starts the SDK, getDeviceId reads the SDK's id, and serverId holds the
 * id that the callback later stores.
 */
package app.antifraud;

import android.content.Context;

import com.ishumei.smantifraud.SmAntiFraud;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * [设备指纹 SDK]
 */
public final class DeviceIdManager {
    public static final DeviceIdManager instance = new DeviceIdManager();

    /**
     * Static, so every reference shares one value; it stays empty until the callback's onSuccess
     * stores an id.
     */
    public static String serverId = "";

    public final String getServerId() {
        return serverId;
    }

    public final void setServerId(String serverId) {
        Intrinsics.checkParameterIsNotNull(serverId, "<set-?>");
        DeviceIdManager.serverId = serverId;
    }

    public final String getDeviceId() {
        String deviceId = SmAntiFraud.getDeviceId();
        Intrinsics.checkExpressionValueIsNotNull(deviceId, "SmAntiFraud.getDeviceId()");
        return deviceId;
    }

    public final void initialize(Context context, String appChannel, String projectId) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(appChannel, "appChannel");
        Intrinsics.checkParameterIsNotNull(projectId, "projectId");
        // The callback is registered before create is called, so the server id it receives ends up
        // in serverId.
        SmAntiFraud.registerServerIdCallback(new ServerIdCallback());
        HashSet option = new HashSet();
        option.add("apps");
        option.add("riskapp");
        SmAntiFraud.a builder = new SmAntiFraud.a();
        builder.e("YOUR_ORGANIZATION");
        builder.b(appChannel);
        builder.a(option);
        builder.a(projectId);
        // 初始化
        SmAntiFraud.create(context, builder);
    }
}
