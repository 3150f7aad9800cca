package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The context section: the state of the page an event came from.
 * Built by StateBuilder; immutable once built.
 */
public final class PageState {
    private final String pageName;
    private final String pageId;
    private final String extraInfo;
    private final String link;
    private final String state;
    private final String text;
    private final String tag;
    private final String pageSource;

    PageState(StateBuilder builder) {
        this.pageName = builder.pageName;
        this.pageId = builder.pageId;
        this.extraInfo = builder.extraInfo;
        this.link = builder.link;
        this.state = builder.state;
        this.text = builder.text;
        this.tag = builder.tag;
        this.pageSource = builder.pageSource;
    }

    public static StateBuilder newBuilder() {
        return new StateBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (pageName != null && !pageName.isEmpty()) {
            output.writeString(1, pageName);
        }
        if (pageId != null && !pageId.isEmpty()) {
            output.writeString(2, pageId);
        }
        if (extraInfo != null && !extraInfo.isEmpty()) {
            output.writeString(3, extraInfo);
        }
        if (link != null && !link.isEmpty()) {
            output.writeString(4, link);
        }
        if (state != null && !state.isEmpty()) {
            output.writeString(5, state);
        }
        if (text != null && !text.isEmpty()) {
            output.writeString(6, text);
        }
        if (tag != null && !tag.isEmpty()) {
            output.writeString(7, tag);
        }
        if (pageSource != null && !pageSource.isEmpty()) {
            output.writeString(8, pageSource);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
