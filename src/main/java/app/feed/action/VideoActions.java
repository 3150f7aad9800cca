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

    public VideoActions(VideoEventType videoEventType, NoteFeed noteFeed, int i, Object obj) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoEventType, "type");
        this.type = videoEventType;
        this.data = noteFeed;
        this.position = i;
        this.otherData = obj;
    }

    // Applies the default value of otherData when its bit is set in the mask.
    public VideoActions(VideoEventType videoEventType, NoteFeed noteFeed, int i, Object obj, int i2, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 8 selects the fourth parameter, otherData, which then becomes null. Other bits are
        // ignored.
        this(videoEventType, noteFeed, i, (i2 & 8) != 0 ? null : obj);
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
                // Same-reference shortcut first. Otherwise all four fields must match, with
                // position compared as an int.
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
        int i;
        int i2;
        VideoEventType videoEventType = this.type;
        int i3 = 0;
        if (videoEventType != null) {
            i2 = videoEventType.hashCode();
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
        // Same fold as equals' field order. All parts 1 gives 30784, and a null data or otherData
        // adds 0.
        return ((i2 * 31 + i) * 31 + a2) * 31 + i3;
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
