package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The user section: the signed-in user.
 */
public final class User {
    private final String userId;

    User(Builder builder) {
        this.userId = builder.userId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (userId != null && !userId.isEmpty()) {
            output.writeString(1, userId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a User; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String userId = "";

        public Builder setUserId(String value) {
            this.userId = value;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }
}
