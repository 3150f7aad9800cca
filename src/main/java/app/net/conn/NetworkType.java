/*
 * Simplified network kinds chosen by classifyNetworkType; toString returns the stored label, for
 * example "_4G" for _4G.
 */
package app.net.conn;

/**
 * Simplified network type.
 */
public enum NetworkType {
    _WIFI("_WIFI"),
    _5G("_5G"),
    _4G("_4G"),
    _3G("_3G"),
    _2G("_2G"),
    _UNKNOWN("_UNKNOWN");

    public final String message;

    private NetworkType(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
