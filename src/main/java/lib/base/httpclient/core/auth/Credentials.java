package lib.base.httpclient.core.auth;

/** What the upload client signs its requests with. */
public interface Credentials {
    String getSecretId();

    /** The key that signs each request; it is never sent. */
    String getSecretKey();

    /** Seconds since the epoch after which the credentials are fetched anew; 0 for never. */
    long getExpiredTime();
}
