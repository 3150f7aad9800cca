package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * Stand-in for the Tencent Cloud core SDK (not served by a registry): keeps the credentials that
 * {@link #fetchNewCredentials()} gives and fetches new ones once they have expired.
 */
public abstract class BasicLifecycleCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    public synchronized QCloudLifecycleCredentials getCredentials() throws QCloudClientException {
        if (credentials == null || credentials.getExpiredTime() > 0
                && credentials.getExpiredTime() <= System.currentTimeMillis() / 1000L) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
