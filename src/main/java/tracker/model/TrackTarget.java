/*
 * Holds one event record and encodes it as protobuf fields 1 to 14. TrackTargetBuilder fills it,
 * the constructor copies those values into final fields, and writeTo skips each field left at its
 * proto3 default before toByteArray collects the bytes. getAction and getEventKey expose two of
 * the values to callers without any decoding.
 */
package tracker.model;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * The event section: what was done (action), to which item, and through which entrance.
 * Built by TrackTargetBuilder; immutable once built.
 */
public final class TrackTarget {
    private final ActionType action;
    private final ItemType itemType;
    private final ItemType targetType;
    private final EntranceType entranceType;
    private final EntranceType sourceType;
    private final ClickTag clickTag;
    private final String contractTrackId;
    private final String eventId;
    private final String sessionId;
    private final String subject;
    private final String targetId;
    private final String targetName;
    private final long timestamp;
    private final PointType pointType;

    /**
     * Copies each value; the field references never change after construction.
     */
    TrackTarget(TrackTargetBuilder builder) {
        this.action = builder.action;
        this.itemType = builder.itemType;
        this.targetType = builder.targetType;
        this.entranceType = builder.entranceType;
        this.sourceType = builder.sourceType;
        this.clickTag = builder.clickTag;
        this.contractTrackId = builder.contractTrackId;
        this.eventId = builder.eventId;
        this.sessionId = builder.sessionId;
        this.subject = builder.subject;
        this.targetId = builder.targetId;
        this.targetName = builder.targetName;
        this.timestamp = builder.timestamp;
        this.pointType = builder.pointType;
    }

    public static TrackTargetBuilder newBuilder() {
        return new TrackTargetBuilder();
    }

    /**
     * Returns the stored action, which is the builder's default if setAction was never called, or
     * null if null was set.
     */
    public ActionType getAction() {
        return action;
    }

    /**
     * The key that identifies this event: its event id.
     */
    public String getEventKey() {
        // Returns the stored event id as is: "" when setEventId was never called, and null if null
        // was set.
        return eventId;
    }

    /**
     * Writes the set fields in proto3 form, numbered in declaration order from 1; fields left at
     * their default are not written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // For action, itemType, targetType, entranceType, sourceType and pointType, an ordinal of
        // 0 counts as unset, so the first constant of each of those enums is never written.
        if (action != null && action.ordinal() != 0) {
            output.writeEnum(1, action.ordinal());
        }
        if (itemType != null && itemType.ordinal() != 0) {
            output.writeEnum(2, itemType.ordinal());
        }
        if (targetType != null && targetType.ordinal() != 0) {
            output.writeEnum(3, targetType.ordinal());
        }
        if (entranceType != null && entranceType.ordinal() != 0) {
            output.writeEnum(4, entranceType.ordinal());
        }
        if (sourceType != null && sourceType.ordinal() != 0) {
            output.writeEnum(5, sourceType.ordinal());
        }
        // clickTag is the only enum tested just for null: set to any constant, ordinal 0 included,
        // it is written, and left unset it stays null and is omitted.
        if (clickTag != null) {
            output.writeEnum(6, clickTag.ordinal());
        }
        if (contractTrackId != null && !contractTrackId.isEmpty()) {
            output.writeString(7, contractTrackId);
        }
        if (eventId != null && !eventId.isEmpty()) {
            output.writeString(8, eventId);
        }
        if (sessionId != null && !sessionId.isEmpty()) {
            output.writeString(9, sessionId);
        }
        if (subject != null && !subject.isEmpty()) {
            output.writeString(10, subject);
        }
        if (targetId != null && !targetId.isEmpty()) {
            output.writeString(11, targetId);
        }
        if (targetName != null && !targetName.isEmpty()) {
            output.writeString(12, targetName);
        }
        // 0 means no timestamp; any other long, negative included, is written as int64.
        if (timestamp != 0) {
            output.writeInt64(13, timestamp);
        }
        if (pointType != null && pointType.ordinal() != 0) {
            output.writeEnum(14, pointType.ordinal());
        }
    }

    /**
     * The serialized form that writeTo produces.
     */
    public byte[] toByteArray() {
        return tracker.codec.proto.SectionBytes.of(this::writeTo);
    }
}
