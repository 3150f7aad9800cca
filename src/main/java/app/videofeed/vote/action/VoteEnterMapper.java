/*
 * Turns each Unit event from an RxJava stream into an ENTER_VOTE action item that carries the
 * stored listener and the holder's adapter position.
 */
package app.videofeed.vote.action;

import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import io.reactivex.functions.Function;

import kotlin.Unit;

public final class VoteEnterMapper<T, R> implements Function<Unit, VoteActionData.VoteActionItem> {
    public final VoteActionData.VoteActionListener listener;

    public VoteEnterMapper(VoteActionData.VoteActionListener listener, KotlinViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    public final KotlinViewHolder holder;

    @Override
    public final VoteActionData.VoteActionItem apply(Unit it) {
        // The position is read when each event arrives, not when the mapper is built, so it
        // reflects where the holder sits at that moment.
        return new VoteActionData.VoteActionItem(VoteActionData.VoteActionType.ENTER_VOTE, this.listener, this.holder.getAdapterPosition());
    }
}
