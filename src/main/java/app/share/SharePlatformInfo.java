/*
 * An immutable wrapper for one integer share platform id, set at construction.
 */
package app.share;

public final class SharePlatformInfo {
    public final int sharePlatform;

    public final int getSharePlatform() {
        return this.sharePlatform;
    }

    public SharePlatformInfo(int sharePlatform) {
        this.sharePlatform = sharePlatform;
    }
}
