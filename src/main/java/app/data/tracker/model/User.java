package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The user section: the signed-in user, and the state of one permission the user has granted or not
 * (its name and a status code, e.g. 1 granted, 2 not granted).
 */
public final class User {
    private final String userId;
    private final String permission;
    private final int status;
    private final String targetId;
    private final String text;
    private final int index;

    User(Builder builder) {
        this.index = builder.index;
        this.text = builder.text;
        this.targetId = builder.targetId;
        this.userId = builder.userId;
        this.permission = builder.permission;
        this.status = builder.status;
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
        if (permission != null && !permission.isEmpty()) {
            output.writeString(2, permission);
        }
        if (status != 0) {
            output.writeInt32(3, status);
        }
        if (targetId != null && !targetId.isEmpty()) {
            output.writeString(4, targetId);
        }
        if (text != null && !text.isEmpty()) {
            output.writeString(5, text);
        }
        if (index != 0) {
            output.writeInt32(6, index);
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
        String targetId = "";
        String text = "";
        int index;
        String userId = "";
        String permission = "";
        int status;

        public Builder setUserId(String value) {
            this.userId = value;
            return this;
        }

        public Builder setPermission(String value) {
            this.permission = value;
            return this;
        }

        public Builder setStatus(int value) {
            this.status = value;
            return this;
        }

        public Builder setTargetId(String value) {
            this.targetId = value;
            return this;
        }

        public Builder setText(String value) {
            this.text = value;
            return this;
        }

        public Builder setIndex(int value) {
            this.index = value;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }
}
