package app.speed.probe;

/**
 * Source of bandwidth estimates and connection quality changes.
 */
public interface BandwidthSource {

    /**
     * Register a {@link QualityListener} to receive callbacks for changes in the network quality.
     *
     * @param listener The listener to receive events.
     */
     void addListener(QualityListener listener);

    /**
     * Gets the smoothed bandwidth estimate.
     *
     * @return The current smoothed bandwidth.
     */
    double getSmoothedBandwidth();

    /**
     * Gets the bandwidth computed over a recent time window rather than the smoothed estimate.
     */
    double getWindowBandwidth();
}
