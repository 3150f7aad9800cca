package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The Frame section of the event envelope: the user whose page the event happened on, that user's fan count
 * and the user's place in a list, with the kind of user shown in a list of users and their place in it.
 */
public final class Frame {
    private final String userId;
    private final int fans;
    private final int index;
    private final int userType;
    private final int userPosition;

    Frame(Builder builder) {
        this.userId = builder.userId;
        this.fans = builder.fans;
        this.index = builder.index;
        this.userType = builder.userType;
        this.userPosition = builder.userPosition;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUserId() {
        return userId;
    }

    public int getFans() {
        return fans;
    }

    public int getIndex() {
        return index;
    }

    public int getUserType() {
        return userType;
    }

    public int getUserPosition() {
        return userPosition;
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (userId != null && !userId.isEmpty()) {
            output.writeString(1, userId);
        }
        if (fans != 0) {
            output.writeInt32(2, fans);
        }
        if (index != 0) {
            output.writeInt32(3, index);
        }
        if (userType != 0) {
            output.writeInt32(4, userType);
        }
        if (userPosition != 0) {
            output.writeInt32(5, userPosition);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Builds a Frame.
     */
    public static final class Builder {
        private String userId = "";
        private int fans;
        private int index;
        private int userType;
        private int userPosition;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setFans(int fans) {
            this.fans = fans;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setUserType(int userType) {
            this.userType = userType;
            return this;
        }

        public Builder setUserPosition(int userPosition) {
            this.userPosition = userPosition;
            return this;
        }

        public Frame build() {
            return new Frame(this);
        }
    }
}
