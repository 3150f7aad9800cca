package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The content section: a key/value pair and the texts an event carries.
 * Built by ContentBuilder; immutable once built.
 */
public final class Content {
    private final String key;
    private final String value;
    private final String id;
    private final String name;
    private final String title;
    private final String body;
    private final String content;

    Content(ContentBuilder builder) {
        this.key = builder.key;
        this.value = builder.value;
        this.id = builder.id;
        this.name = builder.name;
        this.title = builder.title;
        this.body = builder.body;
        this.content = builder.content;
    }

    public static ContentBuilder newBuilder() {
        return new ContentBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (key != null && !key.isEmpty()) {
            output.writeString(1, key);
        }
        if (value != null && !value.isEmpty()) {
            output.writeString(2, value);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(3, id);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(4, name);
        }
        if (title != null && !title.isEmpty()) {
            output.writeString(5, title);
        }
        if (body != null && !body.isEmpty()) {
            output.writeString(6, body);
        }
        if (content != null && !content.isEmpty()) {
            output.writeString(7, content);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
