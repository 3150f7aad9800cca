package app.data.tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The tracker section: name and version of the tracking agent; a video feed event adds its label and target.
 */
public final class Sdk {
    private final String name;
    private final String version;
    private final String label;
    private final String targetId;

    Sdk(Builder builder) {
        this.targetId = builder.targetId;
        this.label = builder.label;
        this.name = builder.name;
        this.version = builder.version;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (name != null && !name.isEmpty()) {
            output.writeString(1, name);
        }
        if (version != null && !version.isEmpty()) {
            output.writeString(2, version);
        }
        if (label != null && !label.isEmpty()) {
            output.writeString(3, label);
        }
        if (targetId != null && !targetId.isEmpty()) {
            output.writeString(4, targetId);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }

    /**
     * Fills a Sdk; each setter overwrites the earlier value.
     */
    public static final class Builder {
        String label = "";
        String targetId = "";
        String name = "";
        String version = "";

        public Builder setName(String value) {
            this.name = value;
            return this;
        }

        public Builder setVersion(String value) {
            this.version = value;
            return this;
        }

        public Builder setLabel(String value) {
            this.label = value;
            return this;
        }

        public Builder setTargetId(String value) {
            this.targetId = value;
            return this;
        }

        public Sdk build() {
            return new Sdk(this);
        }
    }
}
