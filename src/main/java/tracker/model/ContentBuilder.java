/*
 * Collects the seven Content strings and builds a Content from their current values. All seven
 * fields start as "", and Content.writeTo skips an empty or null string. A field that is never set
 * is therefore left off the wire.
 */
package tracker.model;

/**
 * Fills a Content; each setter overwrites the earlier value and returns this builder.
 */
public final class ContentBuilder {
    String key = "";
    String value = "";
    String id = "";
    String name = "";
    String title = "";
    String body = "";
    String content = "";

    /**
     * Storing null is allowed; that field is then skipped when written, just as an empty one is.
     */
    public ContentBuilder setKey(String value) {
        this.key = value;
        return this;
    }

    public ContentBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public ContentBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public ContentBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public ContentBuilder setTitle(String value) {
        this.title = value;
        return this;
    }

    public ContentBuilder setBody(String value) {
        this.body = value;
        return this;
    }

    public ContentBuilder setContent(String value) {
        this.content = value;
        return this;
    }

    /**
     * Each call makes a new Content from the values held now, so one builder can produce several
     * sections.
     */
    public Content build() {
        return new Content(this);
    }
}
