/*
 * Writes a topic item's tag id, and a source derived from its type, onto a ParamPairBuilder. The
 * typed invoke calls configure and returns Unit.
 */
package app.feed.track;

import com.lorvodex.matrix.videofeed.itembinder.VideoTopicItemViewBinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tracker.model.ParamPairBuilder;

public final class TopicBinderAction extends Lambda<Unit> implements Function1<ParamPairBuilder, Unit> {
    public final VideoTopicItemViewBinder.TopicItem item;

    public TopicBinderAction(VideoTopicItemViewBinder.TopicItem item) {
        super(1);
        this.item = item;
    }

    public final void configure(ParamPairBuilder $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // The item is read at call time, so changes made to it after construction show up in the
        // tracked values.
        $receiver.setTagId(this.item.getTagId());
        // The source is not the item's raw type but its mapping through
        // VideoFeedTrackUtils.companion.toTopicTag.
        $receiver.setSource(VideoFeedTrackUtils.companion.toTopicTag(this.item.getType()));
    }

    @Override
    public Unit invoke(ParamPairBuilder $receiver) {
        configure($receiver);
        return Unit.INSTANCE;
    }
}
