package lib.base.httpclient.model;

/** An upload's last HTTP status and the key the object was stored under. */
public class UploadResult {
    public final int statusCode;
    public final String key;

    public UploadResult(int statusCode, String key) {
        this.statusCode = statusCode;
        this.key = key;
    }
}
