/*
 * Collects text, name, ratio and extra for a RatioEvent through chained setters; all start empty
 * or zero.
 */
package tracker.model;

/**
 * Fills a RatioEvent; each setter overwrites the earlier value and returns this builder.
 */
public final class RatioEventBuilder {
    String text = "";
    String name = "";
    float ratio = 0f;
    String extra = "";

    public RatioEventBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public RatioEventBuilder setName(String value) {
        this.name = value;
        return this;
    }

    /**
     * RatioEvent leaves out a ratio of 0 or -0, so such a ratio cannot be told apart from an unset
     * one.
     */
    public RatioEventBuilder setRatio(float value) {
        this.ratio = value;
        return this;
    }

    public RatioEventBuilder setExtra(String value) {
        this.extra = value;
        return this;
    }

    public RatioEvent build() {
        return new RatioEvent(this);
    }
}
