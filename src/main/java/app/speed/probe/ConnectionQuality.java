package app.speed.probe;

/**
 * An enumeration of different connection quality types.
 */
public enum  ConnectionQuality {
    /**
     * The network quality is poor.
     */
    POOR,
    /**
     * The network quality is moderate.
     */
    MODERATE,
    /**
     * The network quality is good.
     */
    GOOD,
    /**
     * The network quality is excellent.
     */
    EXCELLENT,
    /**
     * Used when we don't know the network quality yet.
     */
    UNKNOWN
}
