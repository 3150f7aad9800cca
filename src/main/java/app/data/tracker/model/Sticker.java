package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The sticker section: the sticker an event is about, its type, its width and its text.
 */
public final class Sticker {
    private final String stickerId;
    private final String stickerType;
    private final float width;
    private final String content;

    Sticker(Builder builder) {
        this.stickerId = builder.stickerId;
        this.stickerType = builder.stickerType;
        this.width = builder.width;
        this.content = builder.content;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (stickerId != null && !stickerId.isEmpty()) {
            output.writeString(1, stickerId);
        }
        if (stickerType != null && !stickerType.isEmpty()) {
            output.writeString(2, stickerType);
        }
        if (width != 0f) {
            output.writeFloat(3, width);
        }
        if (content != null && !content.isEmpty()) {
            output.writeString(4, content);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Sticker; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String stickerId = "";
        String stickerType = "";
        float width;
        String content = "";

        public Builder setStickerId(String value) {
            this.stickerId = value;
            return this;
        }

        public Builder setStickerType(String value) {
            this.stickerType = value;
            return this;
        }

        public Builder setWidth(float value) {
            this.width = value;
            return this;
        }

        public Builder setContent(String value) {
            this.content = value;
            return this;
        }

        public Sticker build() {
            return new Sticker(this);
        }
    }
}
