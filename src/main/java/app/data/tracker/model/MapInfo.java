package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The MapInfo section of the event envelope: the id of the item an event is about (e.g. a store popup).
 */
public final class MapInfo {
    private final String id;

    MapInfo(Builder builder) {
        this.id = builder.id;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (id != null && !id.isEmpty()) {
            output.writeString(1, id);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a MapInfo; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String id = "";

        public Builder setId(String value) {
            this.id = value;
            return this;
        }

        public MapInfo build() {
            return new MapInfo(this);
        }
    }
}
