package tracker.model;

/**
 * Fills a SinkTarget; each setter overwrites the earlier value and returns this builder.
 */
public final class SinkTargetBuilder {
    String sink = "";

    public SinkTargetBuilder setSink(String value) {
        this.sink = value;
        return this;
    }

    public SinkTarget build() {
        return new SinkTarget(this);
    }
}
