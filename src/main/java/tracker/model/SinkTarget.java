package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The sink section: where the event's target goes.
 * Built by SinkTargetBuilder; immutable once built.
 */
public final class SinkTarget {
    private final String sink;

    SinkTarget(SinkTargetBuilder builder) {
        this.sink = builder.sink;
    }

    public static SinkTargetBuilder newBuilder() {
        return new SinkTargetBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (sink != null && !sink.isEmpty()) {
            output.writeString(1, sink);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
