/*
 * Collects a ParamPair's tag fields through chained setters; source starts at DEFAULT_11 and every
 * string starts empty, and build hands this builder to the ParamPair constructor.
 */
package tracker.model;

/**
 * Fills a ParamPair; each setter overwrites the earlier value and returns this builder.
 */
public final class ParamPairBuilder {
    /**
     * Whether this default is written depends on its ordinal, since ParamPair omits only the
     * constant at ordinal 0.
     */
    TrackSource source = TrackSource.DEFAULT_11;
    String sourceName = "";
    String id = "";
    String name = "";
    String key = "";
    String value = "";
    String target = "";
    String extra = "";
    String firstValue = "";
    String secondValue = "";
    String thirdValue = "";
    String tagId = "";
    String tagName = "";

    /**
     * setSource is overloaded across two fields: this one sets the enum source and the String one
     * sets sourceName. A bare setSource(null) does not compile because both overloads match, so a
     * cast picks the field.
     */
    public ParamPairBuilder setSource(TrackSource value) {
        this.source = value;
        return this;
    }

    /**
     * Writes sourceName rather than source, so calling both overloads keeps both values instead of
     * one replacing the other.
     */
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

    public ParamPairBuilder setFirstValue(String value) {
        this.firstValue = value;
        return this;
    }

    public ParamPairBuilder setSecondValue(String value) {
        this.secondValue = value;
        return this;
    }

    public ParamPairBuilder setThirdValue(String value) {
        this.thirdValue = value;
        return this;
    }

    public ParamPairBuilder setTagId(String value) {
        this.tagId = value;
        return this;
    }

    public ParamPairBuilder setTagName(String value) {
        this.tagName = value;
        return this;
    }

    public ParamPair build() {
        return new ParamPair(this);
    }
}
