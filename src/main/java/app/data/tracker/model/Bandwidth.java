package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import tracker.event.model.entities.CollectionInfoBuilder;

/**
 * The Bandwidth section of the event envelope. The collection trackers fill it with the collection's id and name and
 * the id of its author.
 */
public final class Bandwidth {
    private final String collectionId;
    private final String collectionName;
    private final String userId;

    Bandwidth(Builder builder) {
        this.collectionId = builder.collectionId;
        this.collectionName = builder.collectionName;
        this.userId = builder.userId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (collectionId != null && !collectionId.isEmpty()) {
            output.writeString(1, collectionId);
        }
        if (collectionName != null && !collectionName.isEmpty()) {
            output.writeString(2, collectionName);
        }
        if (userId != null && !userId.isEmpty()) {
            output.writeString(3, userId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    public static final class Builder implements CollectionInfoBuilder {
        private String collectionId;
        private String collectionName;
        private String userId;

        @Override
        public Builder collectionId(String collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        @Override
        public Builder collectionName(String collectionName) {
            this.collectionName = collectionName;
            return this;
        }

        @Override
        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Bandwidth build() {
            return new Bandwidth(this);
        }
    }
}
