/*
 * Holds tag data taken from a ParamPairBuilder and writes it as thirteen proto3 fields: an enum
 * source, then twelve strings. A string is written only when it is non-null and non-empty, and
 * source only when its ordinal is not 0. The field numbers are fixed by the order of the checks in
 * writeTo.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The tag section: a tag (source, id, name) and a key/value pair.
 * Built by ParamPairBuilder; immutable once built.
 */
public final class ParamPair {
    /**
     * Kept apart from sourceName: the enum goes to field 1 as its ordinal and the free-text name
     * to field 2, and both may be set at once.
     */
    private final TrackSource source;
    private final String sourceName;
    private final String id;
    private final String name;
    private final String key;
    private final String value;
    private final String target;
    private final String extra;
    private final String firstValue;
    private final String secondValue;
    private final String thirdValue;
    private final String tagId;
    private final String tagName;

    ParamPair(ParamPairBuilder builder) {
        this.source = builder.source;
        this.sourceName = builder.sourceName;
        this.id = builder.id;
        this.name = builder.name;
        this.key = builder.key;
        this.value = builder.value;
        this.target = builder.target;
        this.extra = builder.extra;
        this.firstValue = builder.firstValue;
        this.secondValue = builder.secondValue;
        this.thirdValue = builder.thirdValue;
        this.tagId = builder.tagId;
        this.tagName = builder.tagName;
    }

    public static ParamPairBuilder newBuilder() {
        return new ParamPairBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // A source at ordinal 0 is left out just as if unset, and a proto3 reader decodes the
        // missing field as that same zero. Reordering the TrackSource constants changes the
        // numbers that are sent.
        if (source != null && source.ordinal() != 0) {
            output.writeEnum(1, source.ordinal());
        }
        if (sourceName != null && !sourceName.isEmpty()) {
            output.writeString(2, sourceName);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(3, id);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(4, name);
        }
        if (key != null && !key.isEmpty()) {
            output.writeString(5, key);
        }
        if (value != null && !value.isEmpty()) {
            output.writeString(6, value);
        }
        if (target != null && !target.isEmpty()) {
            output.writeString(7, target);
        }
        if (extra != null && !extra.isEmpty()) {
            output.writeString(8, extra);
        }
        // firstValue, secondValue and thirdValue are the separate fields 9 to 11, not one repeated
        // field, so an empty firstValue with a set secondValue writes only field 10.
        if (firstValue != null && !firstValue.isEmpty()) {
            output.writeString(9, firstValue);
        }
        if (secondValue != null && !secondValue.isEmpty()) {
            output.writeString(10, secondValue);
        }
        if (thirdValue != null && !thirdValue.isEmpty()) {
            output.writeString(11, thirdValue);
        }
        if (tagId != null && !tagId.isEmpty()) {
            output.writeString(12, tagId);
        }
        if (tagName != null && !tagName.isEmpty()) {
            output.writeString(13, tagName);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
