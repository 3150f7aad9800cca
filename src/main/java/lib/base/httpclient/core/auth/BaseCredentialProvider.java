package lib.base.httpclient.core.auth;

import com.lorvodex.robuster.core.common.ClientException;

/** Keeps the credentials that fetchNewCredentials gives until they expire, then fetches new ones. */
public abstract class BaseCredentialProvider {
    private Credentials credentials;

    public abstract Credentials fetchNewCredentials() throws ClientException;

    public synchronized Credentials getCredentials() throws ClientException {
        if (credentials == null || credentials.getExpiredTime() > 0
                && credentials.getExpiredTime() <= System.currentTimeMillis() / 1000L) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
