/*
 * Holds a played video's format as an immutable value and turns it into Task section bytes. A
 * Builder fills it, and its setters replace null strings with "". Because of that, writeTo can
 * call isEmpty on every string without a null check. toByteArray passes writeTo to
 * SectionBytes.of. writeTo leaves out each field that still holds zero or "".
 */
package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

import tracker.codec.proto.SectionBytes;

/**
 * The Task section of the event envelope: the format of a played video (decoder, video and audio
 * codecs, frame rate, bitrate, resolution).
 */
public final class Task {
    private final String decoderType;
    private final String videoFormat;
    private final String audioFormat;
    private final int frameRate;
    private final long bitrate;
    private final String resolution;

    /**
     * The builder's values are copied into final fields, so setter calls made on the same builder
     * after build() do not change this Task.
     */
    Task(Builder builder) {
        this.decoderType = builder.decoderType;
        this.videoFormat = builder.videoFormat;
        this.audioFormat = builder.audioFormat;
        this.frameRate = builder.frameRate;
        this.bitrate = builder.bitrate;
        this.resolution = builder.resolution;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * The set fields in proto3 form, numbered 1 to 6 in declaration order; defaults are not written.
     */
    public byte[] toByteArray() {
        return SectionBytes.of(this::writeTo);
    }

    private void writeTo(CodedOutputStream output) throws IOException {
        // These three strings take field numbers 1 to 3 from their array position plus one. For
        // example, audioFormat at index 2 goes out as field 3. Reordering this array or inserting
        // a string into it would renumber the fields on the wire.
        String[] texts = {decoderType, videoFormat, audioFormat};
        for (int i = 0; i < texts.length; i++) {
            if (!texts[i].isEmpty()) {
                output.writeString(i + 1, texts[i]);
            }
        }
        // A frame rate of zero is the proto3 default and is left out, so a reader cannot tell an
        // unset rate from a rate of 0.
        if (frameRate != 0) {
            output.writeInt32(4, frameRate);
        }
        // The bitrate is written as int64, so a value above Integer.MAX_VALUE keeps its full size.
        if (bitrate != 0) {
            output.writeInt64(5, bitrate);
        }
        if (!resolution.isEmpty()) {
            output.writeString(6, resolution);
        }
    }

    /**
     * Fills a Task; each setter overwrites the earlier value and returns this builder.
     */
    public static final class Builder {
        /**
         * Strings start as "" rather than null, and the setters keep them that way, which the
         * isEmpty calls in writeTo rely on.
         */
        String decoderType = "";
        String videoFormat = "";
        String audioFormat = "";
        int frameRate;
        long bitrate;
        String resolution = "";

        public Builder setDecoderType(String value) {
            this.decoderType = value == null ? "" : value;
            return this;
        }

        public Builder setVideoFormat(String value) {
            this.videoFormat = value == null ? "" : value;
            return this;
        }

        public Builder setAudioFormat(String value) {
            this.audioFormat = value == null ? "" : value;
            return this;
        }

        public Builder setFrameRate(int value) {
            this.frameRate = value;
            return this;
        }

        public Builder setBitrate(long value) {
            this.bitrate = value;
            return this;
        }

        public Builder setResolution(String value) {
            this.resolution = value == null ? "" : value;
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }
}
