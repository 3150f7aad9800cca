package app.data.tracker.model;

/**
 * The outcome a native custom event reports. Each constant is written to the wire as its ordinal.
 */
public enum NativeCustomType {
    NATIVE_CUSTOM_TYPE_DEFAULT,
    NATIVE_CUSTOM_TYPE_SUCCESS,
    NATIVE_CUSTOM_TYPE_FAILURE
}
