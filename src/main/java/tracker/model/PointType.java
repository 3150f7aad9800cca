package tracker.model;

/**
 * How an event point is handled, e.g. skip for an api target that opens no page.
 * Each constant is written to the wire as its ordinal.
 */
public enum PointType {
    DEFAULT_0,
    skip
}
