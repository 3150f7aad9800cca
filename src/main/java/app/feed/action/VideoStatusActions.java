/*
 * Immutable value for one playback status event: a VideoStatusType, the NoteFeed it applies to,
 * its list position and optional extra data. Its layout and behavior mirror VideoActions field for
 * field, differing only in the enum carried. Even with matching fields the two classes never
 * compare equal to each other, because equals requires an instance of the same class.
 */
package app.feed.action;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import app.utils.HashUtils;

/**
 * Status event for a note at a list position. Only type goes through Intrinsics.checkParameterIsNotNull, and data and
 * otherData are stored as given.
 */
public final class VideoStatusActions {
    public final VideoStatusType type;
    public final NoteFeed data;
    public final int position;
    public final Object otherData;

    public VideoStatusActions(VideoStatusType type, NoteFeed data, int position, Object otherData) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.data = data;
        this.position = position;
        this.otherData = otherData;
    }

    // Applies the default value of otherData when its bit is set in the mask.
    public VideoStatusActions(VideoStatusType type, NoteFeed data, int position, Object otherData, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 is the only mask bit read. Mask 8 with otherData 42 stores null and mask 0 stores
        // 42; the delegation keeps the type null check on this path.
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

    public final VideoStatusType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoStatusActions) {
                VideoStatusActions videoStatusActions = (VideoStatusActions) obj;
                // Fields are compared in declaration order, and the && chain stops at the first
                // mismatch, so a differing type is caught before data's equals is ever called.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, videoStatusActions.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.data, videoStatusActions.data) && this.position == videoStatusActions.position && kotlin.jvm.internal.Intrinsics.areEqual(this.otherData, videoStatusActions.otherData)) {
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
        VideoStatusType videoStatusType = this.type;
        int otherDataHash = 0;
        if (videoStatusType != null) {
            typeHash = videoStatusType.hashCode();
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
        // Null data and otherData each add 0. With typeHash 3, dataHash 7, positionHash 1 and
        // otherDataHash 0, the result is ((3*31+7)*31+1)*31 = 96131.
        return ((typeHash * 31 + dataHash) * 31 + positionHash) * 31 + otherDataHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoStatusActions(type=");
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
