/*
 * Holds the connection settings for an HTTP client: scheme, host, port, user agent, retry flag,
 * cache policy, timeouts and executor. A nested Builder starts from defaults, and the constructor
 * copies its fields into the config, which code then reads only through getters. Construction
 * fails unless a host has been set. joinPath builds a request path from an optional base path and
 * a url, making sure each part starts with one slash.
 */
package http.client;

import android.text.TextUtils;

import java.util.concurrent.Executor;

import app.base.http.agent.UserAgentProvider;
import app.base.http.internal.adapter.UploadCallAdapter;
import app.base.http.internal.policy.CachePolicy;

public class ClientConfig {
    /**
     * Only the host and the scheme can be changed here; every other field keeps its default until
     * build copies it. The timeouts default to 30 000 and 60 000, and the port to -1.
     */
    public static final class Builder {

        private String scheme = "http";
        private String userAgent = DEFAULT_USER_AGENT;
        private boolean retryEnabled = true;
        private String host;
        private int port = -1;
        private boolean basePathEnabled = false;
        private CachePolicy cachePolicy = CachePolicy.DEFAULT;
        private int connectTimeout = 30 * 1000;
        private int readTimeout = 60 * 1000;
        private Executor executor;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setHttps(boolean enabled) {
            if (enabled) {
                scheme = "https";
            } else {
                scheme = "http";
            }
            return this;
        }

        public ClientConfig build() {
            return new ClientConfig(this);
        }

    }

    /**
     * Read once when the class initializes; each Builder starts with this value as its user agent.
     */
    public static final String DEFAULT_USER_AGENT = UserAgentProvider.getUserAgent();

    private String scheme;
    private boolean retryEnabled;
    private String host;
    private int port;
    private boolean basePathEnabled;
    private String userAgent;
    private int connectTimeout;
    private int readTimeout;
    private CachePolicy cachePolicy;
    private Executor executor;
    private UploadCallAdapter callAdapter;

    public ClientConfig(Builder builder) {
        scheme = builder.scheme;
        userAgent = builder.userAgent;
        retryEnabled = builder.retryEnabled;
        host = builder.host;
        port = builder.port;
        basePathEnabled = builder.basePathEnabled;
        // TextUtils.isEmpty rejects both a null and an empty host. Throwing here means no config
        // ever exists without a host.
        if (!TextUtils.isEmpty(host)) {
            cachePolicy = builder.cachePolicy;
            readTimeout = builder.readTimeout;
            connectTimeout = builder.connectTimeout;
            executor = builder.executor;
        } else {
            throw new IllegalArgumentException("please set host!");
        }
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String resolveUrl(String url) {
        // Returns the url unchanged.
        return url;
    }

    // Prefixes the base path when enabled and makes sure the url is joined with a slash.
    public String joinPath(String path, String url) {
        StringBuilder builder = new StringBuilder();
        // For example, with the base path on, path "v1" and url "users" give "/v1/users". A url of
        // "/users" also gives "/v1/users", because no second slash is added.
        if (basePathEnabled) {
            builder.append("/").append(path);
        }
        if (url == null || url.startsWith("/")) {
            builder.append(url);
        } else {
            builder.append("/").append(url);
        }

        return builder.toString();
    }

    public Executor getExecutor() {
        return executor;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public UploadCallAdapter getCallAdapter() {
        return callAdapter;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isRetryEnabled() {
        return retryEnabled;
    }

}
