package tracker.model;

/**
 * Fills a ParamPair; each setter overwrites the earlier value and returns this builder.
 */
public final class ParamPairBuilder {
    TrackSource source = TrackSource.DEFAULT_11;
    String sourceName = "";
    String id = "";
    String name = "";
    String key = "";
    String value = "";
    String target = "";
    String extra = "";

    public ParamPairBuilder setSource(TrackSource value) {
        this.source = value;
        return this;
    }

    public ParamPairBuilder setSource(String value) {
        this.sourceName = value;
        return this;
    }

    public ParamPairBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public ParamPairBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public ParamPairBuilder setKey(String value) {
        this.key = value;
        return this;
    }

    public ParamPairBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public ParamPairBuilder setTarget(String value) {
        this.target = value;
        return this;
    }

    public ParamPairBuilder setExtra(String value) {
        this.extra = value;
        return this;
    }

    public ParamPair build() {
        return new ParamPair(this);
    }
}
