package analytics.tracking.proto.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The tracked item's section of an event: its track id and name. Built by TrackInfoBuilder; immutable once built.
 */
public final class TrackInfo {
    private final String trackId;
    private final String name;

    TrackInfo(TrackInfoBuilder builder) {
        this.trackId = builder.trackId;
        this.name = builder.name;
    }

    public static TrackInfoBuilder newBuilder() {
        return new TrackInfoBuilder();
    }

    public String getTrackId() {
        return trackId;
    }

    public String getName() {
        return name;
    }

    /** Writes the set fields in proto3 form, numbered in declaration order from 1; empty ones are not written. */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (trackId != null && !trackId.isEmpty()) {
            output.writeString(1, trackId);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(2, name);
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
