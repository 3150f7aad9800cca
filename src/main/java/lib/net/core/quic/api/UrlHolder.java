package lib.net.core.quic.api;

/** The URL a request was last sent to, kept in the caller's thread-local. */
public interface UrlHolder {
    String getUrl();
}
