/*
 * Collects the 13 values of a TrackPage through chained setters and copies them into a new
 * TrackPage on build. String and number defaults match the values TrackPage.writeTo skips; page
 * starts at a named CapaTag constant, which is written only if its ordinal is non-zero.
 */
package tracker.model;

/**
 * Fills a TrackPage; each setter overwrites the earlier value and returns this builder.
 */
public final class TrackPageBuilder {
    CapaTag page = CapaTag.DEFAULT_2;
    String pageId = "";
    String instanceId = "";
    String pageName = "";
    String source = "";
    String tag = "";
    String target = "";
    String text = "";
    String userId = "";
    int index = 0;
    int value = 0;
    long timestamp = 0;
    String url = "";

    /**
     * A null page is allowed; TrackPage.writeTo checks for null and leaves the field out.
     */
    public TrackPageBuilder setPage(CapaTag value) {
        this.page = value;
        return this;
    }

    public TrackPageBuilder setPageId(String value) {
        this.pageId = value;
        return this;
    }

    public TrackPageBuilder setInstanceId(String value) {
        this.instanceId = value;
        return this;
    }

    public TrackPageBuilder setPageName(String value) {
        this.pageName = value;
        return this;
    }

    public TrackPageBuilder setSource(String value) {
        this.source = value;
        return this;
    }

    public TrackPageBuilder setTag(String value) {
        this.tag = value;
        return this;
    }

    public TrackPageBuilder setTag(CapaTag value) {
        this.page = value;
        return this;
    }

    public TrackPageBuilder setTarget(String value) {
        this.target = value;
        return this;
    }

    public TrackPageBuilder setUrl(String value) {
        this.url = value;
        return this;
    }

    public TrackPageBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public TrackPageBuilder setUserId(String value) {
        this.userId = value;
        return this;
    }

    public TrackPageBuilder setIndex(int value) {
        this.index = value;
        return this;
    }

    public TrackPageBuilder setValue(int value) {
        this.value = value;
        return this;
    }

    /**
     * Any long is kept; 0 leaves the timestamp off the wire.
     */
    public TrackPageBuilder setTimestamp(long value) {
        this.timestamp = value;
        return this;
    }

    /**
     * Returns the page id set so far, "" if setPageId was never called, so callers can read it
     * before build.
     */
    public String getPageId() {
        return pageId;
    }

    /**
     * Each build produces an independent TrackPage; the builder stays usable.
     */
    public TrackPage build() {
        return new TrackPage(this);
    }
}
