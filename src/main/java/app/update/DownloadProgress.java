/*
 * Immutable pair of downloaded and total byte counts with value equality, so two snapshots with
 * the same counts compare equal and hash alike.
 */
package app.update;

public final class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    public final long getCurrentBytes() {
        return this.currentBytes;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DownloadProgress) {
                DownloadProgress progress = (DownloadProgress) other;
                if (this.currentBytes == progress.currentBytes && this.totalBytes == progress.totalBytes) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        long value = this.currentBytes;
        // Each long is folded to an int the way Long.hashCode does, then the two are combined with
        // 31; currentBytes 1 and totalBytes 2 give 1*31+2 = 33.
        int hash = (int) (value ^ value >>> 32);
        value = this.totalBytes;
        return hash * 31 + (int) (value ^ value >>> 32);
    }

    @Override
    public String toString() {
        return "Progress(currentBytes=" + this.currentBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
