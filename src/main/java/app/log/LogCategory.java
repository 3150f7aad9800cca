package app.log;

/**
 * The part of the app a log line comes from; it is written in front of the line's tag.
 */
public enum LogCategory {
    APP_LOG,
    COMMON_LOG,
    RN_LOG,
    MATRIX_LOG,
    GROWTH_LOG
}
