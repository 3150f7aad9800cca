package analytics.tracking.proto.model;

/**
 * Fills a TrackInfo; each setter overwrites the earlier value and returns this builder.
 */
public final class TrackInfoBuilder {
    String trackId = "";
    String name = "";

    public TrackInfoBuilder setTrackId(String value) {
        this.trackId = value;
        return this;
    }

    public TrackInfoBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public TrackInfo build() {
        return new TrackInfo(this);
    }
}
