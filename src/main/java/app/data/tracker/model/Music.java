package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The music section: the music an event is about.
 */
public final class Music {
    private final String musicId;

    Music(Builder builder) {
        this.musicId = builder.musicId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (musicId != null && !musicId.isEmpty()) {
            output.writeString(1, musicId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Music; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String musicId = "";

        public Builder setMusicId(String value) {
            this.musicId = value;
            return this;
        }

        public Music build() {
            return new Music(this);
        }
    }
}
