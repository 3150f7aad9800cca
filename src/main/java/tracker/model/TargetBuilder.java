/*
 * Collects a Target's five strings; build passes this builder to the Target constructor, which
 * copies them, so later setter calls leave already built Targets unchanged.
 */
package tracker.model;

/**
 * Fills a Target; each setter overwrites the earlier value and returns this builder.
 */
public final class TargetBuilder {
    /**
     * Every field starts as "", and Target.writeTo skips empty or null strings, so a field never
     * set stays off the wire.
     */
    String userId = "";
    String id = "";
    String text = "";
    String value = "";
    String trackId = "";

    public TargetBuilder setUserId(String value) {
        this.userId = value;
        return this;
    }

    public TargetBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public TargetBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public TargetBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public TargetBuilder setTrackId(String value) {
        this.trackId = value;
        return this;
    }

    public Target build() {
        return new Target(this);
    }
}
