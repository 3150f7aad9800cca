/*
 * Maps each Unit it receives to a new FollowState that carries the followed flag fixed at
 * construction, so every emission yields the same state.
 */
package app.topic.header;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FollowStateMapper implements Function<Unit, TopicHeaderPresenter.FollowState> {
    public final boolean followed;

    public FollowStateMapper(boolean followed) {
        this.followed = followed;
    }

    @Override
    public final TopicHeaderPresenter.FollowState apply(Unit unit) {
        Intrinsics.checkParameterIsNotNull(unit, "it");
        return new TopicHeaderPresenter.FollowState(this.followed);
    }
}
