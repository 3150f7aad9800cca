/*
 * Maps a tap on a note's like count text to a LikeEvent built the same way as LikeAnimationMapper
 * builds it, so a tap on the count and a tap on the icon emit matching events into NoteBinder's
 * likeClicks.
 */
package feed.goods.card.binder;

import com.lorvodex.matrix.v2.store.entities.feeds.NoteData;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import matrix.index.store.model.LikeEvent;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LikeCountMapper implements Function<Unit, LikeEvent> {
    public final NoteData $data;
    public final KotlinViewHolder $holder;

    public LikeCountMapper(NoteData noteData, KotlinViewHolder holder) {
        this.$data = noteData;
        this.$holder = holder;
    }

    @Override
    public final LikeEvent apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new LikeEvent(this.$data.getId(), this.$holder.getAdapterPosition(), !this.$data.getInlikes());
    }
}
