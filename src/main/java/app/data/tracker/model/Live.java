package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The live section: the user who is live, the room and the live state.
 */
public final class Live {
    private final String userId;
    private final String roomId;
    private final int liveState;

    Live(Builder builder) {
        this.userId = builder.userId;
        this.roomId = builder.roomId;
        this.liveState = builder.liveState;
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
        if (roomId != null && !roomId.isEmpty()) {
            output.writeString(2, roomId);
        }
        if (liveState != 0) {
            output.writeInt32(3, liveState);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Live; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String userId = "";
        String roomId = "";
        int liveState;

        public Builder setUserId(String value) {
            this.userId = value;
            return this;
        }

        public Builder setRoomId(String value) {
            this.roomId = value;
            return this;
        }

        public Builder setLiveState(int value) {
            this.liveState = value;
            return this;
        }

        public Live build() {
            return new Live(this);
        }
    }
}
