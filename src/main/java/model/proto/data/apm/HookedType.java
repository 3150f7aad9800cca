package model.proto.data.apm;

/**
 * What a hooked APM event measured. Written to the wire as its ordinal.
 */
public enum HookedType {
    DEFAULT_0,
    HOOKED_TYPE_HTTP,
    HOOKED_TYPE_PAGE
}
