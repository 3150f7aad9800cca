/*
 * Outcome of an update check, carried in UpdateNotification and branched on by checkUpdate.
 */
package app.update;

public enum UpdateCheckResult {
    NEED_UPDATE,
    NO_NEED,
    NET_ERROR;
}
