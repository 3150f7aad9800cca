package tracker.schema;

/**
 * The network the device is on. Written to the wire as its ordinal.
 */
public enum NetworkType {
    offline,
    mobile,
    wifi
}
