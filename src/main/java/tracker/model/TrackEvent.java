/*
 * Holds one position record for an event and serializes it as a protobuf message.
 * TrackEventBuilder gathers the values, the package-private constructor copies them into final
 * fields, and writeTo emits each non-default field under a fixed field number. toByteArray hands
 * writeTo to SectionBytes to get a byte array. The numbers are written as literals, so reordering
 * the field declarations would not change the wire form.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The position section: where in a list the item sat, with the labels shown there.
 * Built by TrackEventBuilder; immutable once built.
 */
public final class TrackEvent {
    private final int index;
    private final int relativePosition;
    private final int position;
    private final int pageNumber;
    private final int firstValue;
    private final int secondValue;
    private final String name;
    private final String text;
    private final String label;
    private final String value;
    private final String extra;
    private final String link;
    private final String id;
    private final String source;
    private final String subtype;
    private final String tag;
    private final String title;
    private final String typeName;
    private final String phoneStatus;
    private final String content;
    private final boolean enabled;
    private final String channelTabName;
    private final String key;
    private final String reason;
    private final int reasonType;
    private final int count;

    /**
     * Copies every builder field; strings are immutable and the rest are primitives, so later
     * builder changes cannot reach this object.
     */
    TrackEvent(TrackEventBuilder builder) {
        this.index = builder.index;
        this.relativePosition = builder.relativePosition;
        this.position = builder.position;
        this.pageNumber = builder.pageNumber;
        this.firstValue = builder.firstValue;
        this.secondValue = builder.secondValue;
        this.name = builder.name;
        this.text = builder.text;
        this.label = builder.label;
        this.value = builder.value;
        this.extra = builder.extra;
        this.link = builder.link;
        this.id = builder.id;
        this.source = builder.source;
        this.subtype = builder.subtype;
        this.tag = builder.tag;
        this.title = builder.title;
        this.typeName = builder.typeName;
        this.phoneStatus = builder.phoneStatus;
        this.content = builder.content;
        this.enabled = builder.enabled;
        this.channelTabName = builder.channelTabName;
        this.key = builder.key;
        this.reason = builder.reason;
        this.reasonType = builder.reasonType;
        this.count = builder.count;
    }

    /**
     * Every field of a fresh builder is at a value writeTo skips, so a TrackEvent built from it
     * straight away writes no bytes.
     */
    public static TrackEventBuilder newBuilder() {
        return new TrackEventBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero counts as unset for every int field, so index 0 looks on the wire the same as no
        // index; negative values are written, and writeInt32 sign-extends them to a ten-byte
        // varint.
        if (index != 0) {
            output.writeInt32(1, index);
        }
        if (relativePosition != 0) {
            output.writeInt32(2, relativePosition);
        }
        if (position != 0) {
            output.writeInt32(3, position);
        }
        if (pageNumber != 0) {
            output.writeInt32(4, pageNumber);
        }
        if (firstValue != 0) {
            output.writeInt32(5, firstValue);
        }
        if (secondValue != 0) {
            output.writeInt32(6, secondValue);
        }
        // A null string is treated like an empty one and skipped, so setters given null do not
        // make writeTo throw here.
        if (name != null && !name.isEmpty()) {
            output.writeString(7, name);
        }
        if (text != null && !text.isEmpty()) {
            output.writeString(8, text);
        }
        if (label != null && !label.isEmpty()) {
            output.writeString(9, label);
        }
        // value is stored as text; TrackEventBuilder.setValue(0) stores "0", which is non-empty
        // and so is written, unlike an int field set to 0.
        if (value != null && !value.isEmpty()) {
            output.writeString(10, value);
        }
        if (extra != null && !extra.isEmpty()) {
            output.writeString(11, extra);
        }
        if (link != null && !link.isEmpty()) {
            output.writeString(12, link);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(13, id);
        }
        if (source != null && !source.isEmpty()) {
            output.writeString(14, source);
        }
        if (subtype != null && !subtype.isEmpty()) {
            output.writeString(15, subtype);
        }
        if (tag != null && !tag.isEmpty()) {
            output.writeString(16, tag);
        }
        if (title != null && !title.isEmpty()) {
            output.writeString(17, title);
        }
        if (typeName != null && !typeName.isEmpty()) {
            output.writeString(18, typeName);
        }
        if (phoneStatus != null && !phoneStatus.isEmpty()) {
            output.writeString(19, phoneStatus);
        }
        if (content != null && !content.isEmpty()) {
            output.writeString(20, content);
        }
        // Only true is written; false is the proto3 default and is left out.
        if (enabled) {
            output.writeBool(21, enabled);
        }
        // Each number from 1 to 26 is already taken, so a new field needs an unused number such as
        // 27.
        if (channelTabName != null && !channelTabName.isEmpty()) {
            output.writeString(22, channelTabName);
        }
        if (key != null && !key.isEmpty()) {
            output.writeString(23, key);
        }
        if (reason != null && !reason.isEmpty()) {
            output.writeString(24, reason);
        }
        // reasonType and count come after the strings in numbering but keep the same
        // zero-means-absent rule as the earlier ints.
        if (reasonType != 0) {
            output.writeInt32(25, reasonType);
        }
        if (count != 0) {
            output.writeInt32(26, count);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
