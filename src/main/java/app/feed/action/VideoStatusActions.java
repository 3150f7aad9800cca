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

    public VideoStatusActions(VideoStatusType videoStatusType, NoteFeed noteFeed, int i, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoStatusType, "type");
        this.type = videoStatusType;
        this.data = noteFeed;
        this.position = i;
        this.otherData = obj;
    }

    // Applies the default value of otherData when its bit is set in the mask.
    public VideoStatusActions(VideoStatusType videoStatusType, NoteFeed noteFeed, int i, Object obj, int i2, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 selects the fourth parameter, otherData, which then becomes null. Other bits leave
        // the arguments unchanged.
        this(videoStatusType, noteFeed, i, (i2 & 8) != 0 ? null : obj);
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
                // Same-reference shortcut first. Otherwise type, data, position and otherData must
                // all match, in the same order hashCode folds them.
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
        int i;
        int i2;
        VideoStatusType videoStatusType = this.type;
        int i3 = 0;
        if (videoStatusType != null) {
            i2 = videoStatusType.hashCode();
        } else {
            i2 = 0;
        }
        NoteFeed noteFeed = this.data;
        if (noteFeed != null) {
            i = noteFeed.hashCode();
        } else {
            i = 0;
        }
        int a2 = HashUtils.hash(this.position);
        Object obj = this.otherData;
        if (obj != null) {
            i3 = obj.hashCode();
        }
        // Folds as ((type*31 + data)*31 + position)*31 + otherData. With every part 1 this is
        // 30784, and null fields add 0.
        return ((i2 * 31 + i) * 31 + a2) * 31 + i3;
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
