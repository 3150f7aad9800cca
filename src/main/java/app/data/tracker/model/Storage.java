package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import tracker.codec.proto.SectionBytes;

/**
 * The Storage section of the event envelope: the video note a player event is about (note, video
 * URL, play session) and whether it was preloaded and hardware decoded.
 */
public final class Storage {
    private final String noteId;
    private final String videoUrl;
    private final long sessionId;
    private final boolean preload;
    private final boolean hardwareDecoding;

    Storage(Builder builder) {
        this.noteId = builder.noteId;
        this.videoUrl = builder.videoUrl;
        this.sessionId = builder.sessionId;
        this.preload = builder.preload;
        this.hardwareDecoding = builder.hardwareDecoding;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The set fields in proto3 form, numbered 1 to 5 in declaration order; defaults are not written.
     */
    public byte[] toByteArray() {
        return SectionBytes.of(this::writeTo);
    }

    private void writeTo(CodedOutputStream output) throws IOException {
        if (!noteId.isEmpty()) {
            output.writeString(1, noteId);
        }
        if (!videoUrl.isEmpty()) {
            output.writeString(2, videoUrl);
        }
        if (sessionId != 0) {
            output.writeInt64(3, sessionId);
        }
        if (preload) {
            output.writeBool(4, true);
        }
        if (hardwareDecoding) {
            output.writeBool(5, true);
        }
    }

    /**
     * Fills a Storage; each setter overwrites the earlier value and returns this builder.
     */
    public static final class Builder {
        String noteId = "";
        String videoUrl = "";
        long sessionId;
        boolean preload;
        boolean hardwareDecoding;

        public Builder setNoteId(String value) {
            this.noteId = value == null ? "" : value;
            return this;
        }

        public Builder setVideoUrl(String value) {
            this.videoUrl = value == null ? "" : value;
            return this;
        }

        public Builder setSessionId(long value) {
            this.sessionId = value;
            return this;
        }

        public Builder setPreload(boolean value) {
            this.preload = value;
            return this;
        }

        public Builder setHardwareDecoding(boolean value) {
            this.hardwareDecoding = value;
            return this;
        }

        public Storage build() {
            return new Storage(this);
        }
    }
}
