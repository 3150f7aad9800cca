package app.external.open.api;

/**
 * Stand-in for the call-share SDK's client (the phone maker's service cannot be had here). There is one client a
 * process; it is connected until released, and gives no sender, so the channel reports itself unsupported.
 */
public final class SdkClient {
    private static SdkClient instance;
    private boolean connected = true;

    private SdkClient() {
    }

    public static synchronized SdkClient getInstance() {
        if (instance == null || !instance.connected) {
            instance = new SdkClient();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void release() {
        connected = false;
    }
}
