/*
 * Collects the values for a FloatPair through chained setters, and build hands this builder itself
 * to the FloatPair constructor. The fields are package-private, so FloatPair in the same package
 * can see them. They start as empty strings, zeros and false, except that noteType starts at
 * DEFAULT_6 and pageType at null. Setters may be called in any order and any number of times, and
 * the last call for a field wins. Most setters store their argument unchanged, null included. Two
 * fields have overloaded setters: editSource takes a String or a NoteEditSource, and startTime
 * takes a float or a long.
 */
package tracker.model;

/**
 * Fills a FloatPair; each setter overwrites the earlier value and returns this builder.
 */
public final class FloatPairBuilder {
    String noteId = "";
    /**
     * The only non-empty default; getNoteType returns DEFAULT_6 until setNoteType is called.
     */
    NoteType noteType = NoteType.DEFAULT_6;
    String noteTypeName = "";
    String authorId = "";
    String userId = "";
    String trackId = "";
    String source = "";
    String sourceType = "";
    String label = "";
    String sessionId = "";
    String editSource = "";
    String id = "";
    String name = "";
    String extra = "";
    String url = "";
    String encodedUrl = "";
    int count = 0;
    int index = 0;
    boolean flag = false;
    float first = 0f;
    float second = 0f;
    float ratio = 0f;
    float x = 0f;
    float y = 0f;
    float scoreX = 0f;
    float scoreY = 0f;
    boolean enabled = false;
    float score = 0f;
    float baseScore = 0f;
    float duration = 0f;
    float startTime = 0f;
    float endTime = 0f;
    int likedCount = 0;
    int collectedCount = 0;
    int commentsCount = 0;
    int sharedCount = 0;
    String sourceChannel = "";
    String sourceDetail = "";
    String encodedKey = "";
    /**
     * Starts as null rather than an empty value, and setPageType accepts null too, so code reading
     * this field cannot assume a CapaTag is present.
     */
    CapaTag pageType = null;
    String pageSource = "";

    public FloatPairBuilder setNoteId(String value) {
        this.noteId = value;
        return this;
    }

    /**
     * Stores null as given and does not fall back to DEFAULT_6, so getNoteType can return null
     * after setNoteType with a null argument.
     */
    public FloatPairBuilder setNoteType(NoteType value) {
        this.noteType = value;
        return this;
    }

    public FloatPairBuilder setNoteTypeName(String value) {
        this.noteTypeName = value;
        return this;
    }

    public FloatPairBuilder setAuthorId(String value) {
        this.authorId = value;
        return this;
    }

    public FloatPairBuilder setUserId(String value) {
        this.userId = value;
        return this;
    }

    public FloatPairBuilder setTrackId(String value) {
        this.trackId = value;
        return this;
    }

    public FloatPairBuilder setSource(String value) {
        this.source = value;
        return this;
    }

    public FloatPairBuilder setSourceType(String value) {
        this.sourceType = value;
        return this;
    }

    public FloatPairBuilder setLabel(String value) {
        this.label = value;
        return this;
    }

    public FloatPairBuilder setSessionId(String value) {
        this.sessionId = value;
        return this;
    }

    /**
     * Shares the editSource field with the NoteEditSource overload, so whichever of the two is
     * called last decides the value.
     */
    public FloatPairBuilder setEditSource(String value) {
        this.editSource = value;
        return this;
    }

    /** A note's edit source goes in as its name; null leaves the field empty. */
    public FloatPairBuilder setEditSource(NoteEditSource value) {
        // The constant's name is stored, not its ordinal: NOTE_EDIT_SOURCE_DRAFT_NOTE becomes the
        // string NOTE_EDIT_SOURCE_DRAFT_NOTE. A bare setEditSource(null) does not compile because
        // both overloads match, so a cast is needed; a null NoteEditSource gives an empty string,
        // while a null String is stored as null.
        this.editSource = value == null ? "" : value.name();
        return this;
    }

    public FloatPairBuilder setId(String value) {
        this.id = value;
        return this;
    }

    public FloatPairBuilder setName(String value) {
        this.name = value;
        return this;
    }

    public FloatPairBuilder setExtra(String value) {
        this.extra = value;
        return this;
    }

    public FloatPairBuilder setUrl(String value) {
        this.url = value;
        return this;
    }

    public FloatPairBuilder setEncodedUrl(String value) {
        this.encodedUrl = value;
        return this;
    }

    public FloatPairBuilder setCount(int value) {
        this.count = value;
        return this;
    }

    public FloatPairBuilder setIndex(int value) {
        this.index = value;
        return this;
    }

    public FloatPairBuilder setFlag(boolean value) {
        this.flag = value;
        return this;
    }

    public FloatPairBuilder setFirst(float value) {
        this.first = value;
        return this;
    }

    public FloatPairBuilder setSecond(float value) {
        this.second = value;
        return this;
    }

    public FloatPairBuilder setRatio(float value) {
        this.ratio = value;
        return this;
    }

    public FloatPairBuilder setX(float value) {
        this.x = value;
        return this;
    }

    public FloatPairBuilder setY(float value) {
        this.y = value;
        return this;
    }

    public FloatPairBuilder setScoreX(float value) {
        this.scoreX = value;
        return this;
    }

    public FloatPairBuilder setScoreY(float value) {
        this.scoreY = value;
        return this;
    }

    public FloatPairBuilder setEnabled(boolean value) {
        this.enabled = value;
        return this;
    }

    public FloatPairBuilder setScore(float value) {
        this.score = value;
        return this;
    }

    public FloatPairBuilder setBaseScore(float value) {
        this.baseScore = value;
        return this;
    }

    public FloatPairBuilder setDuration(float value) {
        this.duration = value;
        return this;
    }

    /**
     * An int argument resolves to the long overload, since long widens to float and so is the more
     * specific choice; both overloads write the same field.
     */
    public FloatPairBuilder setStartTime(float value) {
        this.startTime = value;
        return this;
    }

    /**
     * A start time in milliseconds (e.g. of a mark in a video), kept as the float the section carries.
     */
    public FloatPairBuilder setStartTime(long value) {
        // The long widens to float implicitly, and a float keeps only 24 bits of precision: values
        // up to 16,777,216 ms are exact, but 16,777,217 is stored as 16,777,216.
        this.startTime = value;
        return this;
    }

    public FloatPairBuilder setEndTime(float value) {
        this.endTime = value;
        return this;
    }

    public FloatPairBuilder setLikedCount(int value) {
        this.likedCount = value;
        return this;
    }

    public FloatPairBuilder setCollectedCount(int value) {
        this.collectedCount = value;
        return this;
    }

    public FloatPairBuilder setCommentsCount(int value) {
        this.commentsCount = value;
        return this;
    }

    public FloatPairBuilder setSharedCount(int value) {
        this.sharedCount = value;
        return this;
    }

    public FloatPairBuilder setSourceChannel(String value) {
        this.sourceChannel = value;
        return this;
    }

    public FloatPairBuilder setSourceDetail(String value) {
        this.sourceDetail = value;
        return this;
    }

    /**
     * The only getter here; it reflects the latest setNoteType call, or DEFAULT_6 if there was
     * none.
     */
    public NoteType getNoteType() {
        return noteType;
    }

    public FloatPairBuilder setEncodedKey(String value) {
        this.encodedKey = value;
        return this;
    }

    /** The page the note was opened from. */
    public FloatPairBuilder setPageType(CapaTag value) {
        this.pageType = value;
        return this;
    }

    public FloatPairBuilder setPageSource(String value) {
        this.pageSource = value;
        return this;
    }

    /**
     * Each call constructs a new FloatPair from this same builder, and the builder is not reset,
     * so values set before one build are still in place for the next.
     */
    public FloatPair build() {
        return new FloatPair(this);
    }
}
