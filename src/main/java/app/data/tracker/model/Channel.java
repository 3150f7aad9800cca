package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The channel section: the channel through which the user reached the target.
 */
public final class Channel {
    private final String channelName;

    Channel(Builder builder) {
        this.channelName = builder.channelName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (channelName != null && !channelName.isEmpty()) {
            output.writeString(1, channelName);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Channel; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String channelName = "";

        public Builder setChannelName(String value) {
            this.channelName = value;
            return this;
        }

        public Channel build() {
            return new Channel(this);
        }
    }
}
