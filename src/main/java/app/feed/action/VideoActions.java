/*
 * Immutable value for one video event: a VideoEventType, the NoteFeed it concerns, its list
 * position and optional extra data. Unlike EngagesAction, data may be null here. The mask
 * constructor settles otherData and delegates, so every construction passes through the single
 * null check. equals, hashCode and toString all read type, data, position and otherData in that
 * order, so equal objects get equal hashes.
 */
package app.feed.action;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import app.utils.HashUtils;

/**
 * Video event for a note at a list position. Only type goes through Intrinsics.checkParameterIsNotNull, and data is stored
 * as given.
 */
public final class VideoActions {
    public final VideoEventType type;
    public final NoteFeed data;
    public final int position;
    public final Object otherData;

    public VideoActions(VideoEventType type, NoteFeed data, int position, Object otherData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.data = data;
        this.position = position;
        this.otherData = otherData;
    }

    // Applies the default value of otherData when its bit is set in the mask.
    public VideoActions(VideoEventType type, NoteFeed data, int position, Object otherData, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 8 is examined. For example, mask 8 turns any otherData into null, and mask 0
        // passes it through.
        this(type, data, position, (mask & 8) != 0 ? null : otherData);
    }

    public final NoteFeed getData() {
        return this.data;
    }

    public final Object getOtherData() {
        return this.otherData;
    }

    public final int getPosition() {
        return this.position;
    }

    public final VideoEventType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoActions) {
                VideoActions videoActions = (VideoActions) obj;
                // A null data equals only another null data, since Intrinsics.areEqual treats two
                // nulls as equal and null against non-null as unequal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, videoActions.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.data, videoActions.data) && this.position == videoActions.position && kotlin.jvm.internal.Intrinsics.areEqual(this.otherData, videoActions.otherData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int dataHash;
        int typeHash;
        VideoEventType videoEventType = this.type;
        int otherDataHash = 0;
        if (videoEventType != null) {
            typeHash = videoEventType.hashCode();
        } else {
            typeHash = 0;
        }
        NoteFeed noteFeed = this.data;
        if (noteFeed != null) {
            dataHash = noteFeed.hashCode();
        } else {
            dataHash = 0;
        }
        int positionHash = HashUtils.hash(this.position);
        Object obj = this.otherData;
        if (obj != null) {
            otherDataHash = obj.hashCode();
        }
        // Null data and otherData each add 0. For example, typeHash 2, dataHash 0, positionHash 3
        // and otherDataHash 0 give ((2*31+0)*31+3)*31 = 59675.
        return ((typeHash * 31 + dataHash) * 31 + positionHash) * 31 + otherDataHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoActions(type=");
        sb.append(this.type);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", otherData=");
        sb.append(this.otherData);
        sb.append(")");
        return sb.toString();
    }
}
