/*
 * Diffs two note lists for the collection list, treating notes with equal ids as the same item
 * with unchanged content.
 */
package com.lorvodex.matrix.v2.videofeed.collection;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionDiffCalculator extends DiffUtil.Callback {

    public final List<NoteFeed> newList;
    public final List<NoteFeed> oldList;

    public CollectionDiffCalculator(List<NoteFeed> newList, List<NoteFeed> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        NoteFeed newItem = newList.get(newItemPosition);
        NoteFeed oldItem = oldList.get(oldItemPosition);
        // This uses the same id test as areItemsTheSame, so a note whose other fields change while
        // its id stays the same is never redrawn by this diff. Intrinsics.areEqual also counts two
        // null ids as equal.
        return Intrinsics.areEqual(newItem.getId(), oldItem.getId());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NoteFeed newItem = newList.get(newItemPosition);
        NoteFeed oldItem = oldList.get(oldItemPosition);
        return Intrinsics.areEqual(newItem.getId(), oldItem.getId());
    }
}
