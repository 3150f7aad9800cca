package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The ratio section: a text and name with a ratio and an extra.
 * Built by RatioEventBuilder; immutable once built.
 */
public final class RatioEvent {
    private final String text;
    private final String name;
    private final float ratio;
    private final String extra;

    RatioEvent(RatioEventBuilder builder) {
        this.text = builder.text;
        this.name = builder.name;
        this.ratio = builder.ratio;
        this.extra = builder.extra;
    }

    public static RatioEventBuilder newBuilder() {
        return new RatioEventBuilder();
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
        if (ratio != 0f) {
            output.writeFloat(3, ratio);
        }
        if (extra != null && !extra.isEmpty()) {
            output.writeString(4, extra);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
