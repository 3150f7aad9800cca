/*
 * Receives the SDK's server id and stores it in DeviceIdManager's shared serverId, where
 * getServerId reads it; error codes are ignored.
 */
package app.antifraud;

import com.ishumei.smantifraud.SmAntiFraud;

/**
 * [设备指纹 SDK]
 */
public final class ServerIdCallback implements SmAntiFraud.IServerSmidCallback {
    /**
     * 保存服务端返回的 ServerId，为 null 时保存空串
     */
    @Override
    public void onSuccess(String serverId) {
        DeviceIdManager.instance.setServerId(serverId == null ? "" : serverId);
    }

    @Override
    public void onError(int ret) {
    }
}
