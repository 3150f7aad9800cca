package analytics.tracking.proto.model;

/**
 * Fills a TabTag; the setter overwrites the earlier value and returns this builder.
 */
public final class TabTagBuilder {
    String tag = "";

    public TabTagBuilder setTag(String value) {
        this.tag = value;
        return this;
    }

    public TabTag build() {
        return new TabTag(this);
    }
}
