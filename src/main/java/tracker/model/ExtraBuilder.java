/*
 * Collects the values for an Extra. Each setter overwrites one field and returns this builder so
 * calls can be chained. Strings start as "" and ints as 0, which is exactly what Extra.writeTo
 * skips, so only the fields set to non-default values end up on the wire. build copies the current
 * values into a new Extra, and the same builder can be reused afterwards.
 */
package tracker.model;

/**
 * Fills a Extra; each setter overwrites the earlier value and returns this builder.
 */
public final class ExtraBuilder {
    /**
     * "" rather than null by default, though a setter can still store null; writeTo skips both.
     */
    String extra = "";
    String id = "";
    String name = "";
    String text = "";
    String stringValue = "";
    String roomId = "";
    String userId = "";
    String stepId = "";
    String trackType = "";
    String targetType = "";
    String referPageId = "";
    String referPageName = "";
    String recQueryType = "";
    String connectToken = "";
    /**
     * Zero is both the default and the value writeTo leaves off, so an explicit setIndex(0) cannot
     * be told apart from leaving it unset.
     */
    int index = 0;
    int position = 0;
    String link = "";
    String title = "";
    String type = "";
    String info = "";

    public ExtraBuilder setExtra(String value) {
        this.extra = value;
        return this;
    }

    /** A number (such as a position) goes in as its decimal text. */
    public ExtraBuilder setExtra(int value) {
        // Unlike setIndex, a zero here becomes the string "0". That string is not empty, so it is
        // written as field 1. A value of -5 becomes "-5".
        this.extra = String.valueOf(value);
        return this;
    }

    public ExtraBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public ExtraBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public ExtraBuilder setText(String value) {
        this.text = value;
        return this;
    }

    public ExtraBuilder setStringValue(String value) {
        this.stringValue = value;
        return this;
    }

    public ExtraBuilder setRoomId(String value) {
        this.roomId = value;
        return this;
    }

    public ExtraBuilder setUserId(String value) {
        this.userId = value;
        return this;
    }

    public ExtraBuilder setStepId(String value) {
        this.stepId = value;
        return this;
    }

    public ExtraBuilder setTrackType(String value) {
        this.trackType = value;
        return this;
    }

    public ExtraBuilder setTargetType(String value) {
        this.targetType = value;
        return this;
    }

    public ExtraBuilder setReferPageId(String value) {
        this.referPageId = value;
        return this;
    }

    public ExtraBuilder setReferPageName(String value) {
        this.referPageName = value;
        return this;
    }

    public ExtraBuilder setRecQueryType(String value) {
        this.recQueryType = value;
        return this;
    }

    public ExtraBuilder setConnectToken(String value) {
        this.connectToken = value;
        return this;
    }

    /**
     * A negative index is stored as given and written, since only 0 is skipped.
     */
    public ExtraBuilder setIndex(int value) {
        this.index = value;
        return this;
    }

    public ExtraBuilder setPosition(int value) {
        this.position = value;
        return this;
    }

    public ExtraBuilder setLink(String value) {
        this.link = value;
        return this;
    }

    public ExtraBuilder setTitle(String value) {
        this.title = value;
        return this;
    }

    public ExtraBuilder setType(String value) {
        this.type = value;
        return this;
    }

    public ExtraBuilder setInfo(String value) {
        this.info = value;
        return this;
    }

    /**
     * The Extra copies these values now; later setter calls do not change it.
     */
    public Extra build() {
        return new Extra(this);
    }
}
