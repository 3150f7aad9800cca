/*
 * DiffUtil callback for a feedback list that mixes String entries with FeedbackItem entries.
 * areItemsTheSame matches Strings by equality and FeedbackItems by type. areContentsTheSame also
 * compares the selected flag and the content length. getChangePayload turns a selection or length
 * change into a ChangePayload value, and VideoFeedbackListItemBinder reads that value to update
 * only the affected views.
 */
package com.lorvodex.matrix.v2.videofeed.videofeedback;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.modules.common.feedback.entities.FeedbackItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedbackItemDiff extends DiffUtil.Callback {
    @NotNull
    public final List<Object> oldList;
    @NotNull
    public final List<Object> newList;

    public VideoFeedbackItemDiff(List<? extends Object> oldList, List<? extends Object> newList) {
        Intrinsics.checkParameterIsNotNull(oldList, "oldList");
        Intrinsics.checkParameterIsNotNull(newList, "newList");
        // Only the references are kept and no copy is made, so both lists must stay unchanged
        // while the diff runs.
        this.oldList = (List)oldList;
        this.newList = (List)newList;
    }

    public int getOldListSize() {
        return this.oldList.size();
    }

    public int getNewListSize() {
        return this.newList.size();
    }

    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Pairs of different kinds never match. For example, old "A" and new "A" give true, while
        // a String paired with a FeedbackItem gives false.
        boolean bothStrings = oldItem instanceof String && newItem instanceof String;
        boolean same = bothStrings && Intrinsics.areEqual(oldItem, newItem);
        if (!bothStrings) {
            if (oldItem instanceof FeedbackItem && newItem instanceof FeedbackItem) {
                // Only the type identifies an item, so two FeedbackItems with type "other" count
                // as the same row even if their reasons differ.
                same = Intrinsics.areEqual(((FeedbackItem)oldItem).getType(), ((FeedbackItem)newItem).getType());
            } else {
                same = false;
            }
        }

        return same;
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        boolean bothStrings = oldItem instanceof String && newItem instanceof String;
        boolean same = bothStrings && Intrinsics.areEqual(oldItem, newItem);
        if (!bothStrings) {
            if (oldItem instanceof FeedbackItem && newItem instanceof FeedbackItem) {
                // Example: both items have type "other" and are selected, but the old length is 3
                // and the new one is 5, so the result is false and DiffUtil asks getChangePayload
                // for a payload.
                same = Intrinsics.areEqual(((FeedbackItem)oldItem).getType(), ((FeedbackItem)newItem).getType()) && ((FeedbackItem)oldItem).isSelected() == ((FeedbackItem)newItem).isSelected() && ((FeedbackItem)newItem).getContentLength() == ((FeedbackItem)oldItem).getContentLength();
            } else {
                same = false;
            }
        }

        return same;
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object payload;
        compute: {
            Object newItem = this.newList.get(newItemPosition);
            Object oldItem = this.oldList.get(oldItemPosition);
            if (oldItem instanceof FeedbackItem && newItem instanceof FeedbackItem) {
                // Selection is checked first. If both selection and length changed, only SELECT is
                // returned, and the binder's SELECT branch refreshes the count text for "other"
                // rows as well.
                if (((FeedbackItem)newItem).isSelected() != ((FeedbackItem)oldItem).isSelected()) {
                    payload = ChangePayload.SELECT;
                    break compute;
                }

                // Reached only when the selection is unchanged, so TEXT_CHANGE means the typed
                // length alone changed.
                if (((FeedbackItem)newItem).getContentLength() != ((FeedbackItem)oldItem).getContentLength()) {
                    payload = ChangePayload.TEXT_CHANGE;
                    break compute;
                }

                // The base DiffUtil.Callback returns null. The change then carries no payload, and
                // the binder's payload switch is not used.
                payload = super.getChangePayload(oldItemPosition, newItemPosition);
            } else {
                payload = super.getChangePayload(oldItemPosition, newItemPosition);
            }
        }

        return payload;
    }

    /**
     * Payload values handled by VideoFeedbackListItemBinder's payload bind: SELECT updates the
     * icon, edit box and count, and TEXT_CHANGE updates only the count text.
     */
    public static enum ChangePayload {
        SELECT,
        TEXT_CHANGE;
    }
}
