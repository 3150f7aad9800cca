/*
 * Collects the 14 values of a TrackTarget through chained setters and copies them into a new
 * TrackTarget on build. Enum fields start at a named constant, except clickTag, which starts null
 * and so is omitted unless set; string and time fields start at "" and 0.
 */
package tracker.model;

/**
 * Fills a TrackTarget; each setter overwrites the earlier value and returns this builder.
 */
public final class TrackTargetBuilder {
    ActionType action = ActionType.DEFAULT_4;
    ItemType itemType = ItemType.DEFAULT_3;
    ItemType targetType = ItemType.DEFAULT_3;
    EntranceType entranceType = EntranceType.DEFAULT_5;
    EntranceType sourceType = EntranceType.DEFAULT_5;
    /**
     * No initializer, so clickTag is null until setClickTag is called; TrackTarget writes it for
     * any non-null value.
     */
    ClickTag clickTag;
    String contractTrackId = "";
    String eventId = "";
    String sessionId = "";
    String subject = "";
    String targetId = "";
    String targetName = "";
    long timestamp = 0;
    PointType pointType = PointType.DEFAULT_0;

    public TrackTargetBuilder setAction(ActionType value) {
        this.action = value;
        return this;
    }

    public TrackTargetBuilder setPointType(PointType value) {
        this.pointType = value;
        return this;
    }

    public TrackTargetBuilder setItemType(ItemType value) {
        this.itemType = value;
        return this;
    }

    public TrackTargetBuilder setTargetType(ItemType value) {
        this.targetType = value;
        return this;
    }

    public TrackTargetBuilder setEntranceType(EntranceType value) {
        this.entranceType = value;
        return this;
    }

    public TrackTargetBuilder setSourceType(EntranceType value) {
        this.sourceType = value;
        return this;
    }

    public TrackTargetBuilder setClickTag(ClickTag value) {
        this.clickTag = value;
        return this;
    }

    public TrackTargetBuilder setContractTrackId(String value) {
        this.contractTrackId = value;
        return this;
    }

    public TrackTargetBuilder setEventId(String value) {
        this.eventId = value;
        return this;
    }

    public TrackTargetBuilder setSessionId(String value) {
        this.sessionId = value;
        return this;
    }

    public TrackTargetBuilder setSubject(String value) {
        this.subject = value;
        return this;
    }

    public TrackTargetBuilder setTargetId(String value) {
        this.targetId = value;
        return this;
    }

    public TrackTargetBuilder setTargetName(String value) {
        this.targetName = value;
        return this;
    }

    public TrackTargetBuilder setTimestamp(long value) {
        this.timestamp = value;
        return this;
    }

    /**
     * Reads the action chosen so far, so a caller can inspect it before build.
     */
    public ActionType getAction() {
        return action;
    }

    /**
     * Restores entranceType to the builder's starting constant rather than null, so
     * TrackTarget.writeTo still sees a non-null value and writes it only if that constant's
     * ordinal is non-zero.
     */
    public TrackTargetBuilder clearEntranceType() {
        this.entranceType = EntranceType.DEFAULT_5;
        return this;
    }

    /**
     * Each call produces an independent TrackTarget; the builder may be adjusted and built again.
     */
    public TrackTarget build() {
        return new TrackTarget(this);
    }
}
