/*
 * A fixed set of twenty event fields: eighteen strings and two ints, copied once from an
 * ExtraBuilder. writeTo emits each field that differs from its default, using field numbers 1 to
 * 20 in declaration order. toByteArray runs writeTo through SectionBytes to get the same bytes as
 * an array. Renumbering a field here changes its encoding, so field order and numbers must stay
 * aligned with whatever reads these bytes.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The extra section: free fields (ids, names, texts) that go with an event, e.g. a live room.
 * Built by ExtraBuilder; immutable once built.
 */
public final class Extra {
    /**
     * Each string field may hold null or "" when set that way through the builder; writeTo treats
     * both as absent.
     */
    private final String extra;
    private final String id;
    private final String name;
    private final String text;
    private final String stringValue;
    private final String roomId;
    private final String userId;
    private final String stepId;
    private final String trackType;
    private final String targetType;
    private final String referPageId;
    private final String referPageName;
    private final String recQueryType;
    private final String connectToken;
    /**
     * Written as int32 fields 15 and 16, and only when non-zero. For example, an index of 3 is
     * written as field 15 with value 3, while an index of 0 is not written at all.
     */
    private final int index;
    private final int position;
    private final String link;
    private final String title;
    private final String type;
    private final String info;

    /**
     * Copies every builder field at construction, so builder changes made after build do not reach
     * this instance.
     */
    Extra(ExtraBuilder builder) {
        this.extra = builder.extra;
        this.id = builder.id;
        this.name = builder.name;
        this.text = builder.text;
        this.stringValue = builder.stringValue;
        this.roomId = builder.roomId;
        this.userId = builder.userId;
        this.stepId = builder.stepId;
        this.trackType = builder.trackType;
        this.targetType = builder.targetType;
        this.referPageId = builder.referPageId;
        this.referPageName = builder.referPageName;
        this.recQueryType = builder.recQueryType;
        this.connectToken = builder.connectToken;
        this.index = builder.index;
        this.position = builder.position;
        this.link = builder.link;
        this.title = builder.title;
        this.type = builder.type;
        this.info = builder.info;
    }

    /**
     * Every builder field starts at "" or 0, so a section built without setters serializes to zero
     * bytes.
     */
    public static ExtraBuilder newBuilder() {
        return new ExtraBuilder();
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Strings are written only when non-null and non-empty. For example, extra "x" gives field
        // 1, while extra "" writes nothing.
        if (extra != null && !extra.isEmpty()) {
            output.writeString(1, extra);
        }
        if (id != null && !id.isEmpty()) {
            output.writeString(2, id);
        }
        if (name != null && !name.isEmpty()) {
            output.writeString(3, name);
        }
        if (text != null && !text.isEmpty()) {
            output.writeString(4, text);
        }
        if (stringValue != null && !stringValue.isEmpty()) {
            output.writeString(5, stringValue);
        }
        if (roomId != null && !roomId.isEmpty()) {
            output.writeString(6, roomId);
        }
        if (userId != null && !userId.isEmpty()) {
            output.writeString(7, userId);
        }
        if (stepId != null && !stepId.isEmpty()) {
            output.writeString(8, stepId);
        }
        if (trackType != null && !trackType.isEmpty()) {
            output.writeString(9, trackType);
        }
        if (targetType != null && !targetType.isEmpty()) {
            output.writeString(10, targetType);
        }
        if (referPageId != null && !referPageId.isEmpty()) {
            output.writeString(11, referPageId);
        }
        if (referPageName != null && !referPageName.isEmpty()) {
            output.writeString(12, referPageName);
        }
        if (recQueryType != null && !recQueryType.isEmpty()) {
            output.writeString(13, recQueryType);
        }
        if (connectToken != null && !connectToken.isEmpty()) {
            output.writeString(14, connectToken);
        }
        // The numbering switches to int32 here, for fields 15 and 16, then returns to strings at
        // field 17.
        if (index != 0) {
            output.writeInt32(15, index);
        }
        if (position != 0) {
            output.writeInt32(16, position);
        }
        // Fields 17 to 20 follow the same rule as the earlier strings.
        if (link != null && !link.isEmpty()) {
            output.writeString(17, link);
        }
        if (title != null && !title.isEmpty()) {
            output.writeString(18, title);
        }
        if (type != null && !type.isEmpty()) {
            output.writeString(19, type);
        }
        if (info != null && !info.isEmpty()) {
            output.writeString(20, info);
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        // An IOException from writeTo is rethrown by SectionBytes as an IllegalStateException.
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
