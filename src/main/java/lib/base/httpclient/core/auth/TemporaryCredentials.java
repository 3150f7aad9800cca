package lib.base.httpclient.core.auth;

/** Credentials of an upload token: a secret id and key with a session token, valid from startTime to expiredTime. */
public class TemporaryCredentials implements Credentials {
    public final String secretId;
    public final String secretKey;
    public final String token;
    public final long startTime;
    public final long expiredTime;

    public TemporaryCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public long getExpiredTime() {
        return expiredTime;
    }
}
