/*
 * Compares an old and a new list of notes for DiffUtil. Notes are matched by id, then checked for
 * changes, and the changed part is named. areContentsTheSame checks counters, like and collect
 * flags, follow state, text, video address, follow-guide fields, marks and vote stickers. DiffUtil
 * asks getChangePayload only for matched pairs that areContentsTheSame reports as different, and
 * it names the first changed part in a fixed order so the adapter can rebind just that part. Both
 * lists are held as given and read by position.
 */
package com.lorvodex.matrix.v2.videofeed;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.List;

import app.minezo.noteclick.VideoFeedPayload;

import kotlin.jvm.internal.Intrinsics;

public final class VideoFeedDiffCalculator extends DiffUtil.Callback {

    public final List<NoteFeed> newList;
    public final List<NoteFeed> oldList;

    /**
     * The new list comes first and the old list second, the reverse of the old-then-new position
     * arguments in the callbacks below.
     */
    public VideoFeedDiffCalculator(List<NoteFeed> newList, List<NoteFeed> oldList) {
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

    /**
     * Returns true only when every compared field matches. A missing video or marks object
     * compares as null, so two notes that both lack it are equal there, while one with it and one
     * without differ. Title, description or video address changes make this false but have no
     * payload of their own, so they fall through getChangePayload to a full rebind.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        NoteFeed newItem = newList.get(newItemPosition);
        NoteFeed oldItem = oldList.get(oldItemPosition);
        boolean areSame = newItem.getCommentsCount() == oldItem.getCommentsCount() && newItem.getLikedCount() == oldItem.getLikedCount()
                && newItem.getCollectedCount() == oldItem.getCollectedCount() && newItem.getLiked() == oldItem.getLiked()
                && newItem.getCollected() == oldItem.getCollected()
                && Intrinsics.areEqual(newItem.getTitle(), oldItem.getTitle()) && newItem.getUser().getFollowed() == oldItem.getUser().getFollowed()
                && Intrinsics.areEqual(newItem.getDesc(), oldItem.getDesc())
                && (Intrinsics.areEqual(newItem.getVideo() == null ? null : newItem.getVideo().getUrl(),
                oldItem.getVideo() == null ? null : oldItem.getVideo().getUrl()))
                && Intrinsics.areEqual(newItem.getFollowType(), oldItem.getFollowType())
                && Intrinsics.areEqual(newItem.getLeadAction(), oldItem.getLeadAction())
                && newItem.getVideoFinishLeadTime() == oldItem.getVideoFinishLeadTime()
                && Intrinsics.areEqual(newItem.getLeadDesc(), oldItem.getLeadDesc())
                && newItem.getVideoMark().getHasMarks() == oldItem.getVideoMark().getHasMarks()
                && Intrinsics.areEqual(newItem.getVideoMarks() == null ? null : newItem.getVideoMarks().getCount(),
                oldItem.getVideoMarks() == null ? null : oldItem.getVideoMarks().getCount())
                && Intrinsics.areEqual(newItem.getVideoMarks() == null || newItem.getVideoMarks().getItems() == null ? null : newItem.getVideoMarks().getItems().size(),
                oldItem.getVideoMarks() == null || oldItem.getVideoMarks().getItems() == null ? null : oldItem.getVideoMarks().getItems().size())
                && marksComplete(newItem) == marksComplete(oldItem)
                && Intrinsics.areEqual(newItem.getVideo() == null ? null : newItem.getVideo().getVoteStickers(), oldItem.getVideo() == null ? null : oldItem.getVideo().getVoteStickers());
        return areSame;
    }

    /**
     * Gives false when the note has no marks object, so a note without marks matches one whose
     * marks are not yet loaded.
     */
    private static boolean marksComplete(NoteFeed note) {
        return note.getVideoMarks() != null && note.getVideoMarks().getHasLoadComplete();
    }

    /**
     * Identity is the note id alone, so a note whose other fields all changed is updated in place
     * rather than removed and inserted.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NoteFeed newItem = newList.get(newItemPosition);
        NoteFeed oldItem = oldList.get(oldItemPosition);
        return Intrinsics.areEqual(newItem.getId(), oldItem.getId());
    }

    /**
     * The checks run in a fixed order and the first hit wins, so if both collect and like state
     * change only COLLECT is returned. For example, old liked=false, likedCount=10 and new
     * liked=true, likedCount=11, with the collect fields unchanged, gives LIKE. The marks branch
     * needs hasMarks and count unchanged; if either differs, that case falls through to the vote
     * sticker check and then to the default null payload.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        NoteFeed newItem = newList.get(newItemPosition);
        NoteFeed oldItem = oldList.get(oldItemPosition);
        if (newItem.getCollected() != oldItem.getCollected() || newItem.getCollectedCount() != oldItem.getCollectedCount()) {
            return VideoFeedPayload.COLLECT;
        }
        if (newItem.getLiked() != oldItem.getLiked() || newItem.getLikedCount() != oldItem.getLikedCount()) {
            return VideoFeedPayload.LIKE;
        }
        if (newItem.getCommentsCount() != oldItem.getCommentsCount()) {
            return VideoFeedPayload.COMMENT;
        }
        if (newItem.getUser().getFollowed() != oldItem.getUser().getFollowed()) {
            return VideoFeedPayload.FOLLOW;
        }
        if (!Intrinsics.areEqual(newItem.getFollowType(), oldItem.getFollowType())
                || !Intrinsics.areEqual(newItem.getLeadAction(), oldItem.getLeadAction())
                || newItem.getVideoFinishLeadTime() != oldItem.getVideoFinishLeadTime()
                || !Intrinsics.areEqual(newItem.getLeadDesc(), oldItem.getLeadDesc())
        ) { return VideoFeedPayload.FOLLOW_GUIDE; }

        // A change in the number of mark items, or in whether all of them are loaded, is reported as a marks payload
        if (newItem.getVideoMark().getHasMarks() == oldItem.getVideoMark().getHasMarks()
                && Intrinsics.areEqual(newItem.getVideoMarks() == null ? null : newItem.getVideoMarks().getCount(),
                oldItem.getVideoMarks() == null ? null : oldItem.getVideoMarks().getCount())
                && (!Intrinsics.areEqual(newItem.getVideoMarks() == null || newItem.getVideoMarks().getItems() == null ? null : newItem.getVideoMarks().getItems().size(),
                oldItem.getVideoMarks() == null || oldItem.getVideoMarks().getItems() == null ? null : oldItem.getVideoMarks().getItems().size())
                || marksComplete(newItem) != marksComplete(oldItem))
        ) { return VideoFeedPayload.MARKS_CHANGE; }

        if (!Intrinsics.areEqual(newItem.getVideo() == null ? null : newItem.getVideo().getVoteStickers(), oldItem.getVideo() == null ? null : oldItem.getVideo().getVoteStickers())) {
            return VideoFeedPayload.VOTE_STICKER;
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
