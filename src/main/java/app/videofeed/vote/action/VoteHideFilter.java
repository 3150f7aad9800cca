package app.videofeed.vote.action;

import io.reactivex.functions.Predicate;

import kotlin.Unit;

/**
 * Lets an event through only while the vote item is not marked as voted.
 */
public final class VoteHideFilter<T> implements Predicate<Unit> {
    public final VoteActionData.VoteActionListener listener;

    public VoteHideFilter(VoteActionData.VoteActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean test(Unit it) {
        // The Unit value is ignored. The voted state is read on every event, not when the filter
        // is built.
        return !this.listener.isVoted();
    }
}
