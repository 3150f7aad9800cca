/*
 * Value for a tag or topic event on a video item: a GoodsTagType, the
 * VideoTopicItemViewBinder.TopicItem involved, optional extra data and the NoteFeed it belongs to.
 * Unlike the other action classes, noteFeed can be swapped through setNoteFeed after construction.
 * equals and hashCode include noteFeed, so replacing it changes both. An instance kept in a hash
 * set or used as a map key must not have its noteFeed replaced while stored there, or lookups will
 * miss it.
 */
package app.feed.action;

import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;

/**
 * Tag or topic event for a video item. type and data go through Intrinsics.checkParameterIsNotNull. noteFeed is the one
 * mutable field and can be replaced after construction.
 */
public final class VideoItemTopicAction {
    public final GoodsTagType type;
    public final VideoTopicItemViewBinder.TopicItem data;
    public final Object otherData;
    public NoteFeed noteFeed;

    public VideoItemTopicAction(GoodsTagType type, VideoTopicItemViewBinder.TopicItem data, Object otherData, NoteFeed noteFeed) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(type, "type");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(data, "data");
        this.type = type;
        this.data = data;
        this.otherData = otherData;
        this.noteFeed = noteFeed;
    }

    public final VideoTopicItemViewBinder.TopicItem getData() {
        return this.data;
    }

    /**
     * Replaces only the note; type, data and otherData stay fixed. Null is accepted, and hashCode
     * then counts noteFeed as 0.
     */
    public final void setNoteFeed(NoteFeed noteFeed) {
        this.noteFeed = noteFeed;
    }

    public final NoteFeed getNoteFeed() {
        return this.noteFeed;
    }

    public final Object getOtherData() {
        return this.otherData;
    }

    public final GoodsTagType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VideoItemTopicAction) {
                VideoItemTopicAction videoItemTopicAction = (VideoItemTopicAction) obj;
                // All four fields take part, including the mutable noteFeed, so equality between
                // two instances can change after construction.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.type, videoItemTopicAction.type) && kotlin.jvm.internal.Intrinsics.areEqual(this.data, videoItemTopicAction.data) && kotlin.jvm.internal.Intrinsics.areEqual(this.otherData, videoItemTopicAction.otherData) && kotlin.jvm.internal.Intrinsics.areEqual(this.noteFeed, videoItemTopicAction.noteFeed)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int typeHash;
        GoodsTagType goodsTagType = this.type;
        int noteFeedHash = 0;
        if (goodsTagType != null) {
            typeHash = goodsTagType.hashCode();
        } else {
            typeHash = 0;
        }
        int dataHash;
        VideoTopicItemViewBinder.TopicItem topicData = this.data;
        if (topicData != null) {
            dataHash = topicData.hashCode();
        } else {
            dataHash = 0;
        }
        int otherDataHash;
        Object obj = this.otherData;
        if (obj != null) {
            otherDataHash = obj.hashCode();
        } else {
            otherDataHash = 0;
        }
        NoteFeed noteFeed = this.noteFeed;
        if (noteFeed != null) {
            noteFeedHash = noteFeed.hashCode();
        }
        // Folds type, data, otherData and noteFeed with multiplier 31. With hashes 1, 2, 0 and 0,
        // the result is ((1*31+2)*31+0)*31+0 = 31713.
        return ((typeHash * 31 + dataHash) * 31 + otherDataHash) * 31 + noteFeedHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoItemTopicAction(type=");
        sb.append(this.type);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", otherData=");
        sb.append(this.otherData);
        sb.append(", noteFeed=");
        sb.append(this.noteFeed);
        sb.append(")");
        return sb.toString();
    }

    // Applies the default values of otherData and noteFeed when their bits are set in the mask.
    public VideoItemTopicAction(GoodsTagType type, VideoTopicItemViewBinder.TopicItem data, Object otherData, NoteFeed noteFeed, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 stands for otherData and bit 8 for noteFeed. Mask 12 nulls both; mask 8 keeps
        // otherData but leaves noteFeed null until setNoteFeed is called.
        this(type, data, (mask & 4) != 0 ? null : otherData, (mask & 8) != 0 ? null : noteFeed);
    }
}
