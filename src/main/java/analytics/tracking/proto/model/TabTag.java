package analytics.tracking.proto.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The tab section of an event: which tab of a page the event is about. Built by TabTagBuilder; immutable once built.
 */
public final class TabTag {
    private final String tag;

    TabTag(TabTagBuilder builder) {
        this.tag = builder.tag;
    }

    public static TabTagBuilder newBuilder() {
        return new TabTagBuilder();
    }

    public String getTag() {
        return tag;
    }

    /** Writes the tag as field 1 in proto3 form; an empty tag is not written. */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (tag != null && !tag.isEmpty()) {
            output.writeString(1, tag);
        }
    }

    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
