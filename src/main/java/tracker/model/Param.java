/*
 * Holds search data taken from a ParamBuilder and writes it as a proto3 message. Strings and the
 * score are skipped when empty or zero, while values becomes the repeated field 5. Field numbers
 * follow the order of the checks in writeTo, so reordering them changes the wire format.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The search section: the search word, keyword and the values of a batch.
 * Built by ParamBuilder; immutable once built.
 */
public final class Param {
    private final String name;
    private final String keyword;
    private final String searchWord;
    private final String description;
    private final java.util.List<String> values;
    private final String key;
    private final String value;
    private final String extra;
    private final float score;
    private final String title;

    Param(ParamBuilder builder) {
        this.name = builder.name;
        this.keyword = builder.keyword;
        this.searchWord = builder.searchWord;
        this.description = builder.description;
        // Takes the builder's list reference; ParamBuilder copies on setValues and replaces the
        // list on every call, so a later setValues on the same builder does not alter a Param
        // already built.
        this.values = builder.values;
        this.key = builder.key;
        this.value = builder.value;
        this.extra = builder.extra;
        this.score = builder.score;
        this.title = builder.title;
    }

    public static ParamBuilder newBuilder() {
        return new ParamBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (name != null && !name.isEmpty()) {
            output.writeString(1, name);
        }
        if (keyword != null && !keyword.isEmpty()) {
            output.writeString(2, keyword);
        }
        if (searchWord != null && !searchWord.isEmpty()) {
            output.writeString(3, searchWord);
        }
        if (description != null && !description.isEmpty()) {
            output.writeString(4, description);
        }
        // There is no emptiness check: the builder never leaves values null, and each element, an
        // empty string included, becomes its own field-5 entry, so ["a", ""] writes two entries.
        for (String value : values) {
            output.writeString(5, value);
        }
        if (key != null && !key.isEmpty()) {
            output.writeString(6, key);
        }
        if (value != null && !value.isEmpty()) {
            output.writeString(7, value);
        }
        if (extra != null && !extra.isEmpty()) {
            output.writeString(8, extra);
        }
        // Since -0f == 0f holds in Java, negative zero is skipped like zero, while NaN compares
        // unequal and is written.
        if (score != 0f) {
            output.writeFloat(9, score);
        }
        if (title != null && !title.isEmpty()) {
            output.writeString(10, title);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
