package app.speed.probe;

/**
 * A listener for receiving notifications when the connection quality changes.
 */
public interface  QualityListener {

    /**
     * Called when the connection quality changes.
     *
     * @param quality The new connection quality.
     */
    void onQualityChanged(ConnectionQuality quality);
}
