/*
 * Groups two nested interfaces: Playable, which has no members, and UrlProvider, which exposes
 * getUrl.
 */
package app.video.source;

public interface MediaSource {

    public interface Playable {
    }

    public interface UrlProvider {
        String getUrl();
    }
}
