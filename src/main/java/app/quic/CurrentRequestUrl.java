/*
 * Simple UrlHolder that keeps one request URL string in a public mutable field.
 */
package app.quic;

import lib.net.core.quic.api.UrlHolder;

public final class CurrentRequestUrl implements UrlHolder {
    public String url;

    public CurrentRequestUrl(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
