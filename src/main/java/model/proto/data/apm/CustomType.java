package model.proto.data.apm;

/**
 * Kind of a custom APM event. Written to the wire as its ordinal.
 */
public enum CustomType {
    DEFAULT_0,
    CUSTOM_TYPE_EVENT
}
