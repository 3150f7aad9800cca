/*
 * A fixed set of forty-one fields copied once from a FloatPairBuilder. They cover note, author and
 * source strings, counters, flags, floats, a NoteType and a CapaTag page type. writeTo emits each
 * field under a number from 1 to 41 that follows declaration order; strings, ints, floats,
 * booleans and enums each have their own test for when a field is skipped. toByteArray passes
 * writeTo to SectionBytes, so the array holds exactly the bytes that writeTo would stream. The
 * field order and numbers are the encoding, so moving or inserting a field changes what readers
 * see.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The note section: the note an event is about, its author, and a pair of float measures.
 * Built by FloatPairBuilder; immutable once built.
 */
public final class FloatPair {
    /**
     * Fields 1 to 16 are strings, apart from noteType at field 2.
     */
    private final String noteId;
    private final NoteType noteType;
    private final String noteTypeName;
    private final String authorId;
    private final String userId;
    private final String trackId;
    private final String source;
    private final String sourceType;
    private final String label;
    private final String sessionId;
    private final String editSource;
    private final String id;
    private final String name;
    private final String extra;
    private final String url;
    private final String encodedUrl;
    /**
     * count and index are int32 fields 17 and 18; flag, a boolean, is field 19.
     */
    private final int count;
    private final int index;
    private final boolean flag;
    /**
     * Floats are fields 20 to 26 and 28 to 32; the boolean enabled is field 27 between them.
     */
    private final float first;
    private final float second;
    private final float ratio;
    private final float x;
    private final float y;
    private final float scoreX;
    private final float scoreY;
    private final boolean enabled;
    private final float score;
    private final float baseScore;
    private final float duration;
    private final float startTime;
    private final float endTime;
    /**
     * The four counters are int32 fields 33 to 36.
     */
    private final int likedCount;
    private final int collectedCount;
    private final int commentsCount;
    private final int sharedCount;
    private final String sourceChannel;
    private final String sourceDetail;
    private final String encodedKey;
    /**
     * Field 40, written as the CapaTag ordinal.
     */
    private final CapaTag pageType;
    private final String pageSource;

    /**
     * Every value is read from the builder once, here, so the section does not follow later
     * builder changes.
     */
    FloatPair(FloatPairBuilder builder) {
        this.noteId = builder.noteId;
        this.noteType = builder.noteType;
        this.noteTypeName = builder.noteTypeName;
        this.authorId = builder.authorId;
        this.userId = builder.userId;
        this.trackId = builder.trackId;
        this.source = builder.source;
        this.sourceType = builder.sourceType;
        this.label = builder.label;
        this.sessionId = builder.sessionId;
        this.editSource = builder.editSource;
        this.id = builder.id;
        this.name = builder.name;
        this.extra = builder.extra;
        this.url = builder.url;
        this.encodedUrl = builder.encodedUrl;
        this.count = builder.count;
        this.index = builder.index;
        this.flag = builder.flag;
        this.first = builder.first;
        this.second = builder.second;
        this.ratio = builder.ratio;
        this.x = builder.x;
        this.y = builder.y;
        this.scoreX = builder.scoreX;
        this.scoreY = builder.scoreY;
        this.enabled = builder.enabled;
        this.score = builder.score;
        this.baseScore = builder.baseScore;
        this.duration = builder.duration;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.likedCount = builder.likedCount;
        this.collectedCount = builder.collectedCount;
        this.commentsCount = builder.commentsCount;
        this.sharedCount = builder.sharedCount;
        this.sourceChannel = builder.sourceChannel;
        this.sourceDetail = builder.sourceDetail;
        this.encodedKey = builder.encodedKey;
        this.pageType = builder.pageType;
        this.pageSource = builder.pageSource;
    }

    /**
     * Each call returns a fresh builder.
     */
    public static FloatPairBuilder newBuilder() {
        return new FloatPairBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (noteId != null && !noteId.isEmpty()) {
            output.writeString(1, noteId);
        }
        // Only a non-null noteType whose ordinal is not 0 is written, so the first NoteType
        // constant is never sent.
        if (noteType != null && noteType.ordinal() != 0) {
            output.writeEnum(2, noteType.ordinal());
        }
        if (noteTypeName != null && !noteTypeName.isEmpty()) {
            output.writeString(3, noteTypeName);
        }
        if (authorId != null && !authorId.isEmpty()) {
            output.writeString(4, authorId);
        }
        if (userId != null && !userId.isEmpty()) {
            output.writeString(5, userId);
        }
        if (trackId != null && !trackId.isEmpty()) {
            output.writeString(6, trackId);
        }
        if (source != null && !source.isEmpty()) {
            output.writeString(7, source);
        }
        if (sourceType != null && !sourceType.isEmpty()) {
            output.writeString(8, sourceType);
        }
        if (label != null && !label.isEmpty()) {
            output.writeString(9, label);
        }
        if (sessionId != null && !sessionId.isEmpty()) {
            output.writeString(10, sessionId);
        }
        if (editSource != null && !editSource.isEmpty()) {
            output.writeString(11, editSource);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(12, id);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(13, name);
        }
        if (extra != null && !extra.isEmpty()) {
            output.writeString(14, extra);
        }
        if (url != null && !url.isEmpty()) {
            output.writeString(15, url);
        }
        if (encodedUrl != null && !encodedUrl.isEmpty()) {
            output.writeString(16, encodedUrl);
        }
        // Ints are skipped only when exactly 0; negative counts are written, and protobuf encodes
        // a negative int32 in ten bytes.
        if (count != 0) {
            output.writeInt32(17, count);
        }
        if (index != 0) {
            output.writeInt32(18, index);
        }
        // A boolean is written only when true, since false is the proto3 default. The value
        // written is therefore always true.
        if (flag) {
            output.writeBool(19, flag);
        }
        // The float test uses !=, so -0.0f compares equal to 0f and is skipped, while NaN is
        // unequal to everything and is written.
        if (first != 0f) {
            output.writeFloat(20, first);
        }
        if (second != 0f) {
            output.writeFloat(21, second);
        }
        if (ratio != 0f) {
            output.writeFloat(22, ratio);
        }
        if (x != 0f) {
            output.writeFloat(23, x);
        }
        if (y != 0f) {
            output.writeFloat(24, y);
        }
        if (scoreX != 0f) {
            output.writeFloat(25, scoreX);
        }
        if (scoreY != 0f) {
            output.writeFloat(26, scoreY);
        }
        // enabled follows the same only-when-true rule as flag.
        if (enabled) {
            output.writeBool(27, enabled);
        }
        if (score != 0f) {
            output.writeFloat(28, score);
        }
        if (baseScore != 0f) {
            output.writeFloat(29, baseScore);
        }
        if (duration != 0f) {
            output.writeFloat(30, duration);
        }
        if (startTime != 0f) {
            output.writeFloat(31, startTime);
        }
        if (endTime != 0f) {
            output.writeFloat(32, endTime);
        }
        // For example, a likedCount of 12 gives field 33 with value 12, while 0 leaves it out.
        if (likedCount != 0) {
            output.writeInt32(33, likedCount);
        }
        if (collectedCount != 0) {
            output.writeInt32(34, collectedCount);
        }
        if (commentsCount != 0) {
            output.writeInt32(35, commentsCount);
        }
        if (sharedCount != 0) {
            output.writeInt32(36, sharedCount);
        }
        if (sourceChannel != null && !sourceChannel.isEmpty()) {
            output.writeString(37, sourceChannel);
        }
        if (sourceDetail != null && !sourceDetail.isEmpty()) {
            output.writeString(38, sourceDetail);
        }
        if (encodedKey != null && !encodedKey.isEmpty()) {
            output.writeString(39, encodedKey);
        }
        // Any non-null page type is written, including one whose ordinal is 0.
        if (pageType != null) {
            output.writeEnum(40, pageType.ordinal());
        }
        // The last field, 41; a new field would follow with number 42.
        if (pageSource != null && !pageSource.isEmpty()) {
            output.writeString(41, pageSource);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        // Writes into a fresh in-memory buffer, so calling this again builds the bytes anew each
        // time.
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
