package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The user section: the user an event is about.
 * Built by TargetBuilder; immutable once built.
 */
public final class Target {
    private final String userId;
    private final String id;
    private final String text;
    private final String value;
    private final String trackId;

    Target(TargetBuilder builder) {
        this.userId = builder.userId;
        this.id = builder.id;
        this.text = builder.text;
        this.value = builder.value;
        this.trackId = builder.trackId;
    }

    public static TargetBuilder newBuilder() {
        return new TargetBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (userId != null && !userId.isEmpty()) {
            output.writeString(1, userId);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(2, id);
        }
        if (text != null && !text.isEmpty()) {
            output.writeString(3, text);
        }
        if (value != null && !value.isEmpty()) {
            output.writeString(4, value);
        }
        if (trackId != null && !trackId.isEmpty()) {
            output.writeString(5, trackId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
