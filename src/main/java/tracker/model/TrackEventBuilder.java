/*
 * Accumulates the 26 values of a TrackEvent through chained setters, then build passes this
 * builder to the TrackEvent constructor, which copies each field. Defaults are zero, "" and false,
 * exactly the values TrackEvent.writeTo leaves out, so only fields set to something else reach the
 * wire.
 */
package tracker.model;

/**
 * Fills a TrackEvent; each setter overwrites the earlier value and returns this builder.
 */
public final class TrackEventBuilder {
    /**
     * Fields are package-private so the TrackEvent constructor can read them directly; the builder
     * offers no getters.
     */
    int index = 0;
    int relativePosition = 0;
    int position = 0;
    int pageNumber = 0;
    int firstValue = 0;
    int secondValue = 0;
    String name = "";
    String text = "";
    String label = "";
    String value = "";
    String extra = "";
    String link = "";
    String id = "";
    String source = "";
    String subtype = "";
    String tag = "";
    String title = "";
    String typeName = "";
    String phoneStatus = "";
    String content = "";
    boolean enabled = false;
    String channelTabName = "";
    String key = "";
    String reason = "";
    int reasonType = 0;
    int count = 0;

    /**
     * Setters perform no range checks; any int, negative included, is stored and later written if
     * it is non-zero.
     */
    public TrackEventBuilder setIndex(int value) {
        this.index = value;
        return this;
    }

    public TrackEventBuilder setRelativePosition(int value) {
        this.relativePosition = value;
        return this;
    }

    public TrackEventBuilder setPosition(int value) {
        this.position = value;
        return this;
    }

    public TrackEventBuilder setPageNumber(int value) {
        this.pageNumber = value;
        return this;
    }

    public TrackEventBuilder setFirstValue(int value) {
        this.firstValue = value;
        return this;
    }

    public TrackEventBuilder setSecondValue(int value) {
        this.secondValue = value;
        return this;
    }

    /**
     * String setters accept null; TrackEvent.writeTo skips null and empty alike, so null clears a
     * field just as "" does.
     */
    public TrackEventBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public TrackEventBuilder setText(String value) {
        this.text = value;
        return this;
    }

    /** A number (such as a position) goes in as its decimal text. */
    public TrackEventBuilder setText(int value) {
        // String.valueOf(0) is "0", which is non-empty, so setText(0) puts the text on the wire,
        // whereas setText("") leaves it off.
        this.text = String.valueOf(value);
        return this;
    }

    public TrackEventBuilder setLabel(String value) {
        this.label = value;
        return this;
    }

    public TrackEventBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Same conversion as setText(int): setValue(-5) stores "-5", and any int, zero included,
     * yields a written value.
     */
    public TrackEventBuilder setValue(int value) {
        this.value = String.valueOf(value);
        return this;
    }

    public TrackEventBuilder setExtra(String value) {
        this.extra = value;
        return this;
    }

    public TrackEventBuilder setLink(String value) {
        this.link = value;
        return this;
    }

    public TrackEventBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public TrackEventBuilder setSource(String value) {
        this.source = value;
        return this;
    }

    public TrackEventBuilder setSubtype(String value) {
        this.subtype = value;
        return this;
    }

    public TrackEventBuilder setTag(String value) {
        this.tag = value;
        return this;
    }

    public TrackEventBuilder setTitle(String value) {
        this.title = value;
        return this;
    }

    public TrackEventBuilder setTypeName(String value) {
        this.typeName = value;
        return this;
    }

    public TrackEventBuilder setPhoneStatus(String value) {
        this.phoneStatus = value;
        return this;
    }

    public TrackEventBuilder setContent(String value) {
        this.content = value;
        return this;
    }

    /**
     * TrackEvent writes only true, so setEnabled(false) after setEnabled(true) removes the field
     * from the output.
     */
    public TrackEventBuilder setEnabled(boolean value) {
        this.enabled = value;
        return this;
    }

    public TrackEventBuilder setChannelTabName(String value) {
        this.channelTabName = value;
        return this;
    }

    public TrackEventBuilder setKey(String value) {
        this.key = value;
        return this;
    }

    public TrackEventBuilder setReason(String value) {
        this.reason = value;
        return this;
    }

    public TrackEventBuilder setReasonType(int value) {
        this.reasonType = value;
        return this;
    }

    public TrackEventBuilder setCount(int value) {
        this.count = value;
        return this;
    }

    /**
     * Each call makes a new, independent TrackEvent; the builder keeps its values and can be
     * changed and built again.
     */
    public TrackEvent build() {
        return new TrackEvent(this);
    }
}
