/*
 * Base request that adds a file size, stored exactly as given, to the URL and name.
 */
package video.cache;

public abstract class TimedCacheRequest extends CacheRequest {
    public final long fileSize;


    public final long getFileSize() {
        return this.fileSize;
    }


    public TimedCacheRequest(String videoUrl, String name, long fileSize) {
        super(videoUrl, name);
        this.fileSize = fileSize;
    }
}
