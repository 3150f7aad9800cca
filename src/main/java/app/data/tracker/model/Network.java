package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Network section of the event envelope: the kind of network the device is on ("WIFI",
 * "MOBILE", "ETHERNET", "OTHER" or "NONE").
 */
public final class Network {
    private final String type;

    Network(Builder builder) {
        this.type = builder.type;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (type != null && !type.isEmpty()) {
            output.writeString(1, type);
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Network; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String type = "";

        public Builder setType(String value) {
            this.type = value;
            return this;
        }

        public Network build() {
            return new Network(this);
        }
    }
}
