package app.net.conn;

/**
 * Callback when network config has changed. here you can get snapshot object contains network status at
 * end time.
 */
public interface NetworkChangeListener {
    /**
     * The first argument is the previous snapshot and the second is the one now current.
     */
    void onNetworkChanged(NetworkSnapshot network, NetworkSnapshot snapshot);
}
