package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import track.proto.event.model.NnsType;

/**
 * The Battery section of the event envelope; the video feed fills it with the place of a switch, the channel of
 * a prop, the note and the kind of its next step.
 */
public final class Battery {
    private final int position;
    private final String channel;
    private final String noteId;
    private final NnsType nnsType;

    Battery(Builder builder) {
        this.position = builder.position;
        this.channel = builder.channel;
        this.noteId = builder.noteId;
        this.nnsType = builder.nnsType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (position != 0) {
            output.writeInt32(1, position);
        }
        if (channel != null && !channel.isEmpty()) {
            output.writeString(2, channel);
        }
        if (noteId != null && !noteId.isEmpty()) {
            output.writeString(3, noteId);
        }
        if (nnsType != null) {
            output.writeEnum(4, nnsType.ordinal());
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Battery; each setter overwrites the earlier value.
     */
    public static final class Builder {
        int position;
        String channel = "";
        String noteId = "";
        NnsType nnsType;

        public Builder setPosition(int value) {
            this.position = value;
            return this;
        }

        public Builder setChannel(String value) {
            this.channel = value;
            return this;
        }

        public Builder setNoteId(String value) {
            this.noteId = value;
            return this;
        }

        public Builder setNnsType(NnsType value) {
            this.nnsType = value;
            return this;
        }

        public Battery build() {
            return new Battery(this);
        }
    }
}
