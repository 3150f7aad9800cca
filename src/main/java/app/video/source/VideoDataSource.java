package app.video.source;

import java.util.List;

import app.player.core.VideoTrackModel;

/**
 * What a player plays: the video URL (the original; the URL actually played may be rewritten, e.g. for a CDN), the
 * other encodings of the same video, the cover, and how to play it.
 */
public final class VideoDataSource {
    /** One encoding of the video: its URL and a description such as its codec. */
    public static final class SourceEntry {
        private final String url;
        private final String desc;

        public SourceEntry(String url, String desc) {
            this.url = url;
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        /** The codec the description names, as the URL pickers read it. */
        public String getCodec() {
            return desc;
        }
    }

    private final String url;
    private final List<SourceEntry> sources;
    private final String coverUrl;
    private final String cacheDir;
    private final boolean loop;
    private final boolean forceSoftDecode;
    private final boolean accurateSeek;
    private final boolean cacheEnabled;
    private final long startPosition;
    private final long progress;
    private final List<String> tags;
    private final VideoTrackModel videoTrackModel;
    private String playUrl;
    private List<String> cdnHosts;

    public VideoDataSource(String url, List<SourceEntry> sources, String coverUrl, String cacheDir, boolean loop,
            boolean forceSoftDecode, boolean accurateSeek, boolean cacheEnabled, long startPosition, long progress,
            List<String> tags, VideoTrackModel videoTrackModel) {
        this.url = url;
        this.sources = sources;
        this.coverUrl = coverUrl;
        this.cacheDir = cacheDir;
        this.loop = loop;
        this.forceSoftDecode = forceSoftDecode;
        this.accurateSeek = accurateSeek;
        this.cacheEnabled = cacheEnabled;
        this.startPosition = startPosition;
        this.progress = progress;
        this.tags = tags;
        this.videoTrackModel = videoTrackModel;
    }

    /**
     * The form Kotlin's default arguments compile to: a set bit i in the mask means argument i was left out, and its
     * default (null, false or 0; "" for the cache directory, which the player's options read as a string) is used.
     */
    public VideoDataSource(String url, List<SourceEntry> sources, String coverUrl, String cacheDir, boolean loop,
            boolean forceSoftDecode, boolean accurateSeek, boolean cacheEnabled, long startPosition, long progress,
            List<String> tags, VideoTrackModel videoTrackModel, int mask, Object marker) {
        this(url, (mask & 2) != 0 ? null : sources, (mask & 4) != 0 ? null : coverUrl,
                (mask & 8) != 0 ? "" : cacheDir, (mask & 16) == 0 && loop, (mask & 32) == 0 && forceSoftDecode,
                (mask & 64) == 0 && accurateSeek, (mask & 128) == 0 && cacheEnabled,
                (mask & 256) != 0 ? 0L : startPosition, (mask & 512) != 0 ? 0L : progress,
                (mask & 1024) != 0 ? null : tags, (mask & 2048) != 0 ? null : videoTrackModel);
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return url;
    }

    /** The URL handed to the player: the one set, else the original. */
    public String getPlayUrl() {
        return playUrl != null ? playUrl : url;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public List<SourceEntry> getSources() {
        return sources;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isForceSoftDecode() {
        return forceSoftDecode;
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean hasStartPosition() {
        return startPosition > 0;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getProgress() {
        return progress;
    }

    public List<String> getTags() {
        return tags;
    }

    public VideoTrackModel getVideoTrackModel() {
        return videoTrackModel;
    }

    /** The CDN hosts the player may switch between; null when none are known. */
    public List<String> getCdnHosts() {
        return cdnHosts;
    }

    public void setCdnHosts(List<String> cdnHosts) {
        this.cdnHosts = cdnHosts;
    }
}
