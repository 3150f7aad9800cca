/*
 * Lets DiffUtil compare an old and a new list of mixed items. Recommended-user items count as the
 * same item when their user ids match, and as unchanged content when their follow flags match. Any
 * other pair must have the same class and be equal. When a user's follow flag is the only
 * difference, getChangePayload returns a FollowChangePayload so the binder can do a partial
 * update. Every other change gets a null payload, which DiffUtil treats as a full rebind.
 */
package com.lorvodex.matrix.v2.profile.recommendv2.repo;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.matrix.v2.profile.recommendv2.itembinder.RecommendUserV2ItemBinder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback for the recommended user list.
 * A change of the follow state is reported as a FollowChangePayload.
 */
public final class RecommendNewUserDiffCalculator extends DiffUtil.Callback {
    public final List<Object> oldList;
    public final List<Object> newList;

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        if (oldItem instanceof MineZoRecommendUserV2 && newItem instanceof MineZoRecommendUserV2) {
            // Only the follow flag is compared, so a user whose other fields change but whose flag
            // stays the same is reported as unchanged and is not redrawn.
            return ((MineZoRecommendUserV2) oldItem).getFollowed() == ((MineZoRecommendUserV2) newItem).getFollowed();
        }
        // A user item paired with an item of another type also ends here; their classes differ, so
        // the pair is never equal.
        return oldItem.getClass() == newItem.getClass() && oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        if (oldItem instanceof MineZoRecommendUserV2 && newItem instanceof MineZoRecommendUserV2) {
            // Intrinsics.areEqual is a null-tolerant equals, so two users that both have a null id
            // count as the same item.
            return Intrinsics.areEqual(((MineZoRecommendUserV2) oldItem).getUserId(), ((MineZoRecommendUserV2) newItem).getUserId());
        }
        return oldItem.getClass() == newItem.getClass() && oldItem.equals(newItem);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        
        Object changePayload = null;
        if (oldItem instanceof MineZoRecommendUserV2 && newItem instanceof MineZoRecommendUserV2) {
            if (((MineZoRecommendUserV2) oldItem).getFollowed() != ((MineZoRecommendUserV2) newItem).getFollowed()) {
                changePayload = new RecommendUserV2ItemBinder.FollowChangePayload();
            }
        }
        // This is null when the follow flag is unchanged or when either item is not a user.
        return changePayload;
    }

    public RecommendNewUserDiffCalculator(List<? extends Object> oldList,
                                          List<? extends Object> newList) {
        // The unchecked widening is harmless here because both lists are only read, never written.
        this.oldList = (List<Object>) oldList;
        this.newList = (List<Object>) newList;
    }
}
