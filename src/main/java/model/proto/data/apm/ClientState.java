package model.proto.data.apm;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The state of the app when an APM event was sent.
 */
public final class ClientState {
    private final boolean foreground;

    ClientState(Builder builder) {
        this.foreground = builder.foreground;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (foreground) {
            output.writeBool(1, foreground);
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a ClientState; each setter overwrites the earlier value.
     */
    public static final class Builder {
        boolean foreground;

        public Builder setForeground(boolean value) {
            this.foreground = value;
            return this;
        }

        public ClientState build() {
            return new ClientState(this);
        }
    }
}
