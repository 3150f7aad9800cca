package lib.base.httpclient.model.request;

import lib.base.httpclient.callback.ProgressCallback;

/** Puts bytes, or a file's bytes from offset for length, as one object (or one part of it) of a bucket. */
public class PutRequest {
    public final String bucket;
    public final String key;
    public final byte[] data;
    public final String srcPath;
    public long offset;
    public long length = -1;
    /** The 1-based part of a sliced upload, or 0 for a whole object. */
    public int partNumber;
    public ProgressCallback progressCallback;

    public PutRequest(String bucket, String key, byte[] data) {
        this.bucket = bucket;
        this.key = key;
        this.data = data;
        this.srcPath = null;
    }

    public PutRequest(String bucket, String key, String srcPath) {
        this.bucket = bucket;
        this.key = key;
        this.data = null;
        this.srcPath = srcPath;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }
}
