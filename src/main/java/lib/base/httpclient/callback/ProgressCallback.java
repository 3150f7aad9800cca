package lib.base.httpclient.callback;

/** Bytes of an upload sent so far, of max. */
public interface ProgressCallback {
    void onProgress(long progress, long max);
}
