/*
 * Collects a Text's four strings and one float; build copies them into a new Text, so the builder
 * can be changed and reused.
 */
package tracker.model;

/**
 * Fills a Text; each setter overwrites the earlier value and returns this builder.
 */
public final class TextBuilder {
    String text = "";
    String name = "";
    String label = "";
    String source = "";
    float value = 0f;

    public TextBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public TextBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public TextBuilder setLabel(String value) {
        this.label = value;
        return this;
    }

    public TextBuilder setSource(String value) {
        this.source = value;
        return this;
    }

    /**
     * Text.writeTo tests value != 0f, so 0f and -0f both leave the field unwritten, while NaN is
     * written.
     */
    public TextBuilder setValue(float value) {
        this.value = value;
        return this;
    }

    public Text build() {
        return new Text(this);
    }
}
