/*
 * Rx mapping step used by LiveUserItemBinder. Each throttled click Unit becomes a pair of the
 * bound user and the holder's position.
 */
package topic.relatedtopic.presenter.liveuser;

import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import app.topic.model.TopicUsersInfo;

import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a click on a live user item into the user and the item's adapter position.
 */
public final class LiveUserClickMapper implements Function<Unit, Pair<TopicUsersInfo.TopicUser, Integer>> {

    public final TopicUsersInfo.TopicUser item;
    public final KotlinViewHolder holder;

    public LiveUserClickMapper(TopicUsersInfo.TopicUser topicUser, KotlinViewHolder kotlinViewHolder) {
        this.item = topicUser;
        this.holder = kotlinViewHolder;
    }

    @Override
    public final Pair<TopicUsersInfo.TopicUser, Integer> apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The position is read when the click arrives, not when the item was bound, so it follows
        // any later change in the holder's position.
        return new Pair<>(this.item, Integer.valueOf(this.holder.getAdapterPosition()));
    }
}
