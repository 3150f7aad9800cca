/*
 * Collects one event's fields through a chained Builder, fixes them into final fields at build(),
 * and writes them as protobuf wire data. writeTo emits each non-default field under its tag
 * number, and toByteArray hands writeTo to SectionBytes.of to get the bytes. One builder can be
 * reused, because each build() copies its values at that moment.
 */
package app.tracker.apm.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * An APM event of the video feed: the stalls ("caton") of one played video, with its player, its
 * length in seconds, how playback ended, and the CDNs it came from (as JSON).
 */
public final class VideoCatonEvent {
    private final int eventType;
    private final float sampleRate;
    private final String source;
    private final int playerCount;
    private final String playerId;
    private final long videoLengthInSec;
    private final String endingType;
    private final String cdnInfo;

    /**
     * Copies the value of every builder field, so later setter calls on the same builder leave
     * this event unchanged.
     */
    VideoCatonEvent(Builder builder) {
        this.eventType = builder.eventType;
        this.sampleRate = builder.sampleRate;
        this.source = builder.source;
        this.playerCount = builder.playerCount;
        this.playerId = builder.playerId;
        this.videoLengthInSec = builder.videoLengthInSec;
        this.endingType = builder.endingType;
        this.cdnInfo = builder.cdnInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Proto3 leaves defaults out: a zero number or an empty string is skipped, and a reader
        // sees that field as unset. For example, eventType 0 writes nothing under tag 1.
        if (eventType != 0) {
            output.writeInt32(1, eventType);
        }
        if (sampleRate != 0f) {
            output.writeFloat(2, sampleRate);
        }
        // writeTo calls isEmpty on each string field, so none of them may have been set to null.
        if (!source.isEmpty()) {
            output.writeString(3, source);
        }
        if (playerCount != 0) {
            output.writeInt32(4, playerCount);
        }
        if (!playerId.isEmpty()) {
            output.writeString(5, playerId);
        }
        if (videoLengthInSec != 0) {
            output.writeInt64(6, videoLengthInSec);
        }
        if (!endingType.isEmpty()) {
            output.writeString(7, endingType);
        }
        if (!cdnInfo.isEmpty()) {
            output.writeString(8, cdnInfo);
        }
    }

    public byte[] toByteArray() {
        // Passes writeTo as the writer that SectionBytes.of runs to produce the returned bytes.
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a VideoCatonEvent; each setter overwrites the earlier value.
     */
    public static final class Builder {
        /**
         * Numbers default to zero and strings to empty, which are exactly the values writeTo
         * skips, so a field that is never set is never written.
         */
        int eventType;
        float sampleRate;
        String source = "";
        int playerCount;
        String playerId = "";
        long videoLengthInSec;
        String endingType = "";
        String cdnInfo = "";

        public Builder setEventType(int value) {
            this.eventType = value;
            return this;
        }

        public Builder setSampleRate(float value) {
            this.sampleRate = value;
            return this;
        }

        public Builder setSource(String value) {
            this.source = value;
            return this;
        }

        public Builder setPlayerCount(int value) {
            this.playerCount = value;
            return this;
        }

        public Builder setPlayerId(String value) {
            this.playerId = value;
            return this;
        }

        public Builder setVideoLengthInSec(long value) {
            this.videoLengthInSec = value;
            return this;
        }

        public Builder setEndingType(String value) {
            this.endingType = value;
            return this;
        }

        public Builder setCdnInfo(String value) {
            this.cdnInfo = value;
            return this;
        }

        public VideoCatonEvent build() {
            return new VideoCatonEvent(this);
        }
    }
}
