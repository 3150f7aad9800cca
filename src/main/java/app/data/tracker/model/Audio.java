package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Audio section of the event envelope: where the sound or sticker an event is about came from.
 */
public final class Audio {
    private final String source;

    Audio(Builder builder) {
        this.source = builder.source;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (source != null && !source.isEmpty()) {
            output.writeString(1, source);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills an Audio; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String source = "";

        public Builder setSource(String value) {
            this.source = value;
            return this;
        }

        public Audio build() {
            return new Audio(this);
        }
    }
}
