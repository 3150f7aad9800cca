/*
 * A DiffUtil callback that compares two snapshots of a feed mixing banner groups, user cards, tag
 * cards and other items. Identity is decided per type: a banner group matches by its first
 * banner's id, user and tag cards match by id, and anything else needs the same class and equals.
 * Among these types only user cards get a custom content check, which looks at the follow flag
 * alone. When that flag differs, getChangePayload reports FOLLOW_CLICK so the bind can receive a
 * targeted change.
 */
package com.lorvodex.matrix.v2.trend.repo;

import androidx.recyclerview.widget.DiffUtil;

import trend.banner.event.TrendVideoState;

import com.lorvodex.matrix.v2.trend.entities.TagCard;
import com.lorvodex.matrix.v2.trend.entities.TrendBanner;
import com.lorvodex.matrix.v2.trend.entities.TrendBanners;
import com.lorvodex.matrix.v2.trend.entities.UserCard;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class QuabeToDiffCalculator extends DiffUtil.Callback {
    public final List<Object> oldList;
    public final List<Object> newList;

    /**
     * Both lists are stored by reference, not copied. The casts only widen the element type for
     * reading.
     */
    public QuabeToDiffCalculator(List<? extends Object> oldList, List<? extends Object> newList) {
        Intrinsics.checkParameterIsNotNull(oldList, "oldList");
        Intrinsics.checkParameterIsNotNull(newList, "newList");
        this.oldList = (List<Object>) oldList;
        this.newList = (List<Object>) newList;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // getOrNull gives null for an empty banner list, so two empty groups match each other
        // (null equals null). An empty group also matches a group whose first banner has a null
        // id.
        if (oldItem instanceof TrendBanners) {
            if (newItem instanceof TrendBanners) {
                TrendBanners trendBanners = (TrendBanners) oldItem;
                TrendBanner oldFirstBanner = (TrendBanner) CollectionsKt.getOrNull(trendBanners.getBanners(), 0);
                String newId = null;
                String id = oldFirstBanner != null ? oldFirstBanner.getId() : null;
                TrendBanner newFirstBanner = (TrendBanner) CollectionsKt.getOrNull(((TrendBanners) newItem).getBanners(), 0);
                if (newFirstBanner != null) {
                    newId = newFirstBanner.getId();
                }
                return Intrinsics.areEqual(id, newId);
            }
            return false;
        } else if (oldItem instanceof UserCard) {
            if (newItem instanceof UserCard) {
                return Intrinsics.areEqual(((UserCard) oldItem).getId(), ((UserCard) newItem).getId());
            }
            return false;
        } else if (!(oldItem instanceof TagCard)) {
            return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) && Intrinsics.areEqual(oldItem, newItem);
        } else {
            if (newItem instanceof TagCard) {
                return Intrinsics.areEqual(((TagCard) oldItem).getId(), ((TagCard) newItem).getId());
            }
            return false;
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // For user cards only the follow flag counts, so a change to any other user field leaves
        // the row reported as unchanged.
        if ((oldItem instanceof UserCard) && (newItem instanceof UserCard)) {
            return ((UserCard) oldItem).getUser().getFollowed() == ((UserCard) newItem).getUser().getFollowed();
        }
        return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) && Intrinsics.areEqual(oldItem, newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // A non-null payload comes back only for two user cards whose follow flags differ, for
        // example false then true. Every other pair returns null.
        if (!(oldItem instanceof UserCard) || !(newItem instanceof UserCard)) {
            return null;
        }
        if (((UserCard) oldItem).getUser().getFollowed() == ((UserCard) newItem).getUser().getFollowed()) {
            return null;
        }
        TrendVideoState trendVideoState = TrendVideoState.FOLLOW_CLICK;
        return trendVideoState;
    }
}
