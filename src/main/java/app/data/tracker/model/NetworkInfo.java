package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

/**
 * The NetworkInfo section of the event envelope: the name and value of the action a trend card
 * event reports (the note trackers fill it).
 */
public final class NetworkInfo {
    private final String name;
    private final String value;

    NetworkInfo(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, name as 1 and value as 2; empty fields are not written.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of((CodedOutputStream output) -> {
            if (name != null && !name.isEmpty()) {
                output.writeString(1, name);
            }
            if (value != null && !value.isEmpty()) {
                output.writeString(2, value);
            }
        });
    }

    /**
     * Fills a NetworkInfo; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String name = "";
        String value = "";

        public Builder setName(String value) {
            this.name = value;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public NetworkInfo build() {
            return new NetworkInfo(this);
        }
    }
}
