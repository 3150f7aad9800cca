/*
 * Gathers the first-frame timing of one video through a chained Builder, snapshots that builder by
 * cloning it at build(), and writes the snapshot as protobuf wire data. writeTo emits tags 1 to 17
 * in ascending order and skips zeros and empty strings. It groups the long cost and time fields
 * into arrays whose index sets the tag. toByteArray hands writeTo to SectionBytes.of to get the
 * bytes.
 */
package app.tracker.apm.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * An APM event of the video feed: how long a video took to show its first frame, step by step
 * (detector, decoder, player preparation, first frame decoding and rendering, page rendering), on
 * which player and over which CDNs (as JSON).
 */
public final class VideoFirstScreenEvent {
    /**
     * Holds a private clone of the builder instead of separate final fields, and writeTo reads its
     * fields directly.
     */
    private final Builder fields;

    VideoFirstScreenEvent(Builder builder) {
        // A shallow clone is enough because every field is a primitive or a String, so setter
        // calls on the original builder after build() do not reach this event.
        this.fields = builder.copy();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in the order of the builder's setters from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        Builder f = fields;
        if (f.eventType != 0) {
            output.writeInt32(1, f.eventType);
        }
        if (f.sampleRate != 0f) {
            output.writeFloat(2, f.sampleRate);
        }
        if (f.playerCount != 0) {
            output.writeInt32(3, f.playerCount);
        }
        if (!f.source.isEmpty()) {
            output.writeString(4, f.source);
        }
        // The tag comes from the array index: detectorCost goes out as 5, decoderCost as 6 and
        // playerPrepareCost as 7. Reordering this array changes the tags on the wire.
        long[] costs = {f.detectorCost, f.decoderCost, f.playerPrepareCost};
        for (int i = 0; i < costs.length; i++) {
            if (costs[i] != 0) {
                output.writeInt64(5 + i, costs[i]);
            }
        }
        // Both flags are ints, not booleans, so any nonzero value is written as it is, and 0 reads
        // as unset.
        if (f.isSoftSolution != 0) {
            output.writeInt32(8, f.isSoftSolution);
        }
        if (f.isPreloaded != 0) {
            output.writeInt32(9, f.isPreloaded);
        }
        // Index 0 to 5 maps to tags 10 to 15; for example, pageRenderingCost at index 3 is written
        // as tag 13. Tags 8 and 9 sit between the two arrays, so the numbering stays continuous.
        long[] times = {f.firstframeDecodingCost, f.firstframeRenderingCost, f.playerStartTime, f.pageRenderingCost,
                f.pageFirstscreenTime, f.playerFirstscreenTime};
        for (int i = 0; i < times.length; i++) {
            if (times[i] != 0) {
                output.writeInt64(10 + i, times[i]);
            }
        }
        // The two strings take the last tags, 16 and 17. isEmpty is called on each, so neither may
        // be null.
        if (!f.playerId.isEmpty()) {
            output.writeString(16, f.playerId);
        }
        if (!f.cdnInfo.isEmpty()) {
            output.writeString(17, f.cdnInfo);
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a VideoFirstScreenEvent; each setter overwrites the earlier value.
     */
    public static final class Builder implements Cloneable {
        /**
         * Defaults are zero and empty strings, the values writeTo leaves out, so an unset field
         * adds nothing to the output.
         */
        int eventType;
        float sampleRate;
        int playerCount;
        String source = "";
        long detectorCost;
        long decoderCost;
        long playerPrepareCost;
        int isSoftSolution;
        int isPreloaded;
        long firstframeDecodingCost;
        long firstframeRenderingCost;
        long playerStartTime;
        long pageRenderingCost;
        long pageFirstscreenTime;
        long playerFirstscreenTime;
        String playerId = "";
        String cdnInfo = "";

        /**
         * Builder implements Cloneable, so clone() succeeds. The catch exists only for the checked
         * exception and turns a failure that cannot occur into an AssertionError.
         */
        Builder copy() {
            try {
                return (Builder) clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Builder setEventType(int value) {
            this.eventType = value;
            return this;
        }

        public Builder setSampleRate(float value) {
            this.sampleRate = value;
            return this;
        }

        public Builder setPlayerCount(int value) {
            this.playerCount = value;
            return this;
        }

        public Builder setSource(String value) {
            this.source = value;
            return this;
        }

        public Builder setDetectorCost(long value) {
            this.detectorCost = value;
            return this;
        }

        public Builder setDecoderCost(long value) {
            this.decoderCost = value;
            return this;
        }

        public Builder setPlayerPrepareCost(long value) {
            this.playerPrepareCost = value;
            return this;
        }

        public Builder setIsSoftSolution(int value) {
            this.isSoftSolution = value;
            return this;
        }

        public Builder setIsPreloaded(int value) {
            this.isPreloaded = value;
            return this;
        }

        public Builder setFirstframeDecodingCost(long value) {
            this.firstframeDecodingCost = value;
            return this;
        }

        public Builder setFirstframeRenderingCost(long value) {
            this.firstframeRenderingCost = value;
            return this;
        }

        public Builder setPlayerStartTime(long value) {
            this.playerStartTime = value;
            return this;
        }

        public Builder setPageRenderingCost(long value) {
            this.pageRenderingCost = value;
            return this;
        }

        public Builder setPageFirstscreenTime(long value) {
            this.pageFirstscreenTime = value;
            return this;
        }

        public Builder setPlayerFirstscreenTime(long value) {
            this.playerFirstscreenTime = value;
            return this;
        }

        public Builder setPlayerId(String value) {
            this.playerId = value;
            return this;
        }

        public Builder setCdnInfo(String value) {
            this.cdnInfo = value;
            return this;
        }

        /**
         * Each call takes a fresh snapshot, so one builder can produce several events, and each
         * event keeps the values it had when it was built.
         */
        public VideoFirstScreenEvent build() {
            return new VideoFirstScreenEvent(this);
        }
    }
}
