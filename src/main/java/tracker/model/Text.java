package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The text section: a text, a name and label, a value and where it came from.
 * Built by TextBuilder; immutable once built.
 */
public final class Text {
    private final String text;
    private final String name;
    private final String label;
    private final String source;
    private final float value;

    Text(TextBuilder builder) {
        this.text = builder.text;
        this.name = builder.name;
        this.label = builder.label;
        this.source = builder.source;
        this.value = builder.value;
    }

    public static TextBuilder newBuilder() {
        return new TextBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (text != null && !text.isEmpty()) {
            output.writeString(1, text);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(2, name);
        }
        if (label != null && !label.isEmpty()) {
            output.writeString(3, label);
        }
        if (source != null && !source.isEmpty()) {
            output.writeString(4, source);
        }
        if (value != 0f) {
            output.writeFloat(5, value);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
