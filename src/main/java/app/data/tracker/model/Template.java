package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The template section: the video template an event is about and the place of its text.
 */
public final class Template {
    private final String templateId;
    private final int textIndex;

    Template(Builder builder) {
        this.templateId = builder.templateId;
        this.textIndex = builder.textIndex;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (templateId != null && !templateId.isEmpty()) {
            output.writeString(1, templateId);
        }
        if (textIndex != 0) {
            output.writeInt32(2, textIndex);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Template; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String templateId = "";
        int textIndex;

        public Builder setTemplateId(String value) {
            this.templateId = value;
            return this;
        }

        public Builder setTextIndex(int value) {
            this.textIndex = value;
            return this;
        }

        public Template build() {
            return new Template(this);
        }
    }
}
