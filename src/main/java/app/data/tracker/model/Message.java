package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Message section of the event envelope: the time from a tap on a video note to its first frame.
 */
public final class Message {
    private final long playLatency;

    Message(Builder builder) {
        this.playLatency = builder.playLatency;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (playLatency != 0L) {
            output.writeInt64(1, playLatency);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Message; each setter overwrites the earlier value.
     */
    public static final class Builder {
        long playLatency;

        public Builder setPlayLatency(long value) {
            this.playLatency = value;
            return this;
        }

        public Message build() {
            return new Message(this);
        }
    }
}
