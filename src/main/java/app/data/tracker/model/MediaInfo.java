package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import tracker.codec.proto.SectionBytes;

/**
 * The MediaInfo section of the event envelope: a native custom event's name and outcome.
 */
public final class MediaInfo {
    private final String eventName;
    private final NativeCustomType customType;

    MediaInfo(Builder builder) {
        this.eventName = builder.eventName;
        this.customType = builder.customType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The set fields in proto3 form, numbered 1 and 2; defaults are not written.
     */
    public byte[] toByteArray() {
        return SectionBytes.of(this::writeTo);
    }

    private void writeTo(CodedOutputStream output) throws IOException {
        if (!eventName.isEmpty()) {
            output.writeString(1, eventName);
        }
        if (customType.ordinal() != 0) {
            output.writeEnum(2, customType.ordinal());
        }
    }

    /**
     * Fills a MediaInfo; each setter overwrites the earlier value and returns this builder.
     */
    public static final class Builder {
        String eventName = "";
        NativeCustomType customType = NativeCustomType.NATIVE_CUSTOM_TYPE_DEFAULT;

        public Builder setEventName(String value) {
            this.eventName = value == null ? "" : value;
            return this;
        }

        public Builder setCustomType(NativeCustomType value) {
            this.customType = value;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
