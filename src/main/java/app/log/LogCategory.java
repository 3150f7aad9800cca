package app.log;

/**
 * The part of the app a {@link LogBuilder} record comes from; it leads the record's log tag.
 */
public enum LogCategory {
    COMMON_LOG, APP_LOG, RN_LOG, GROWTH_LOG
}
