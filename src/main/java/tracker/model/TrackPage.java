/*
 * Holds one page record and encodes it as protobuf fields 1 to 13. TrackPageBuilder supplies the
 * values, the constructor copies them into final fields, and writeTo writes only fields that are
 * non-null, non-empty or non-zero, with toByteArray turning that output into bytes.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The page section: the page instance an event happened on and its ids.
 * Built by TrackPageBuilder; immutable once built.
 */
public final class TrackPage {
    private final CapaTag page;
    private final String pageId;
    private final String instanceId;
    private final String pageName;
    private final String source;
    private final String tag;
    private final String target;
    private final String text;
    private final String userId;
    private final int index;
    private final int value;
    private final long timestamp;
    private final String url;

    /**
     * Copies the builder's values once; later builder changes do not affect this page.
     */
    TrackPage(TrackPageBuilder builder) {
        this.page = builder.page;
        this.pageId = builder.pageId;
        this.instanceId = builder.instanceId;
        this.pageName = builder.pageName;
        this.source = builder.source;
        this.tag = builder.tag;
        this.target = builder.target;
        this.text = builder.text;
        this.userId = builder.userId;
        this.index = builder.index;
        this.value = builder.value;
        this.timestamp = builder.timestamp;
        this.url = builder.url;
    }

    public static TrackPageBuilder newBuilder() {
        return new TrackPageBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // page is written only when non-null and its ordinal is non-zero, so the first CapaTag
        // constant is never written and cannot be told apart from an unset page.
        if (page != null && page.ordinal() != 0) {
            output.writeEnum(1, page.ordinal());
        }
        if (pageId != null && !pageId.isEmpty()) {
            output.writeString(2, pageId);
        }
        if (instanceId != null && !instanceId.isEmpty()) {
            output.writeString(3, instanceId);
        }
        if (pageName != null && !pageName.isEmpty()) {
            output.writeString(4, pageName);
        }
        if (source != null && !source.isEmpty()) {
            output.writeString(5, source);
        }
        if (tag != null && !tag.isEmpty()) {
            output.writeString(6, tag);
        }
        if (target != null && !target.isEmpty()) {
            output.writeString(7, target);
        }
        // text and userId are plain strings here; null and empty are both treated as unset.
        if (text != null && !text.isEmpty()) {
            output.writeString(8, text);
        }
        if (userId != null && !userId.isEmpty()) {
            output.writeString(9, userId);
        }
        // index and value are int32, so a negative number is written and takes ten bytes as a
        // sign-extended varint.
        if (index != 0) {
            output.writeInt32(10, index);
        }
        if (value != 0) {
            output.writeInt32(11, value);
        }
        // timestamp is a 64-bit value written with writeInt64; 0 means unset, so a zero time is
        // never sent.
        if (timestamp != 0) {
            output.writeInt64(12, timestamp);
        }
        if (url != null && !url.isEmpty()) {
            output.writeString(13, url);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
