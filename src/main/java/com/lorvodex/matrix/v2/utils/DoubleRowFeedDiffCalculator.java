/*
 * A DiffUtil callback for the two-column follow feed, whose list mixes note cards, recommended
 * users, friend posts and hey-card rows. areContentsTheSame checks only the fields that have
 * payloads, plus a user's live state. getChangePayload then names the first of those fields that
 * changed. A friend post is judged only by its first note, read with get(0), so every post must
 * hold at least one note. Any other type needs the same class and equals.
 */
package com.lorvodex.matrix.v2.utils;

import androidx.recyclerview.widget.DiffUtil;

import app.core.matrix.follow.doublerow.note.CollectPayload;
import app.core.matrix.follow.doublerow.note.ImageStickerPayload;
import app.core.matrix.follow.doublerow.note.LikedPayload;
import app.core.matrix.follow.doublerow.note.MusicPayload;
import app.core.matrix.follow.doublerow.user.FollowPayload;
import explore.note.cards.ExploreLikeNoteDelegate;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.minezo.FollowHeyCardsBean;
import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.matrix.minezo.entities.BaseNoteMineZo;
import com.lorvodex.matrix.minezo.entities.FriendPostFeed;
import com.lorvodex.matrix.minezo.entities.Music;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DoubleRowFeedDiffCalculator extends DiffUtil.Callback {
    public final List<Object> oldList;
    public final List<Object> newList;

    /**
     * The lists are held by reference, so they must not change while DiffUtil reads sizes and
     * positions from them.
     */
    public DoubleRowFeedDiffCalculator(List<? extends Object> oldList, List<? extends Object> newList) {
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

    /**
     * Notes match by id, recommended users by user id, and friend posts by their first note's id.
     * Any two hey-card rows count as the same item whatever they hold. Their other differences
     * are left to areContentsTheSame.
     */
    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if (oldItem instanceof NoteItemBean) {
            if (newItem instanceof NoteItemBean) {
                return Intrinsics.areEqual(((NoteItemBean) oldItem).getId(), ((NoteItemBean) newItem).getId());
            }
            return false;
        } else if (oldItem instanceof MineZoRecommendUserV2) {
            if (newItem instanceof MineZoRecommendUserV2) {
                return Intrinsics.areEqual(((MineZoRecommendUserV2) oldItem).getUserId(), ((MineZoRecommendUserV2) newItem).getUserId());
            }
            return false;
        } else if ((oldItem instanceof FollowHeyCardsBean) && (newItem instanceof FollowHeyCardsBean)) {
            return true;
        } else {
            if ((oldItem instanceof FriendPostFeed) && (newItem instanceof FriendPostFeed)) {
                // This throws if either post's note list is empty. Two posts whose first notes
                // share an id match even when their later notes differ.
                return Intrinsics.areEqual(((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) oldItem)).getNoteList().get(0)).getId(), ((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) newItem)).getNoteList().get(0)).getId());
            }
            return Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) && Intrinsics.areEqual(oldItem, newItem);
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // For notes, only the like count and the in-likes flag are compared; if both are equal,
        // control reaches the final true even when other fields differ.
        if ((oldItem instanceof NoteItemBean) && (newItem instanceof NoteItemBean)) {
            if (((NoteItemBean) oldItem).likes != ((NoteItemBean) newItem).likes || ((NoteItemBean) oldItem).isInlikes() != ((NoteItemBean) newItem).isInlikes()) {
                return false;
            }
        } else if ((oldItem instanceof MineZoRecommendUserV2) && (newItem instanceof MineZoRecommendUserV2)) {
            // A user row changes when its follow flag flips or its live state fails equals. A null
            // live state on both sides counts as equal.
            if (((MineZoRecommendUserV2) oldItem).getFollowed() != ((MineZoRecommendUserV2) newItem).getFollowed() || (!Intrinsics.areEqual(((MineZoRecommendUserV2) oldItem).getUserLiveState(), ((MineZoRecommendUserV2) newItem).getUserLiveState()))) {
                return false;
            }
        } else if ((oldItem instanceof FriendPostFeed) && (newItem instanceof FriendPostFeed)) {
            FriendPostFeed oldFeed = (FriendPostFeed) oldItem;
            String id = ((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getId();
            FriendPostFeed newFeed = (FriendPostFeed) newItem;
            // The id check repeats the identity key; after it, the collect and like flags of the
            // first note are compared.
            if (!Intrinsics.areEqual(id, ((NoteFeed) ((BaseNoteMineZo) newFeed).getNoteList().get(0)).getId()) || ((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getCollected() != ((NoteFeed) ((BaseNoteMineZo) newFeed).getNoteList().get(0)).getCollected() || ((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getLiked() != ((NoteFeed) ((BaseNoteMineZo) newFeed).getNoteList().get(0)).getLiked()) {
                return false;
            }
            Music oldMusic = ((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getMusic();
            Boolean newPlaying = null;
            // Missing music maps to null, so null on both sides counts as unchanged. Null against
            // a track whose isPlay is false counts as a change.
            Boolean oldPlaying = oldMusic != null ? Boolean.valueOf(oldMusic.isPlay()) : null;
            Music newMusic = ((NoteFeed) ((BaseNoteMineZo) newFeed).getNoteList().get(0)).getMusic();
            if (newMusic != null) {
                newPlaying = Boolean.valueOf(newMusic.isPlay());
            }
            // Sticker lists are compared only by size, so 2 against 2 counts as equal whatever the
            // stickers are. The author's follow flag is the last field checked.
            if (!Intrinsics.areEqual(oldPlaying, newPlaying) || ((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getImageStickerList().size() != ((NoteFeed) ((BaseNoteMineZo) newFeed).getNoteList().get(0)).getImageStickerList().size() || oldFeed.getUser().isFollowed() != newFeed.getUser().isFollowed()) {
                return false;
            }
        } else if ((oldItem instanceof FollowHeyCardsBean) && (newItem instanceof FollowHeyCardsBean)) {
            // Hey-card rows always report changed contents. Together with areItemsTheSame treating
            // any two as the same item, this rebinds them on every diff.
            return false;
        } else if (!Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) || !Intrinsics.areEqual(oldItem, newItem)) {
            return false;
        }
        return true;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        FollowPayload followPayload;
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // A difference in id, like count or in-likes flag returns LIKE; otherwise the result is
        // null.
        if (oldItem instanceof NoteItemBean) {
            if (newItem instanceof NoteItemBean) {
                if (!Intrinsics.areEqual(((NoteItemBean) oldItem).getId(), ((NoteItemBean) newItem).getId()) || ((NoteItemBean) oldItem).likes != ((NoteItemBean) newItem).likes || ((NoteItemBean) oldItem).isInlikes() != ((NoteItemBean) newItem).isInlikes()) {
                    return ExploreLikeNoteDelegate.LikePayload.LIKE;
                }
                return null;
            }
            return null;
        } else if ((oldItem instanceof MineZoRecommendUserV2) && (newItem instanceof MineZoRecommendUserV2)) {
            // Only a follow flip yields a payload. A change only in live state returns null, which
            // DiffUtil passes on as a full rebind.
            if (((MineZoRecommendUserV2) oldItem).getFollowed() != ((MineZoRecommendUserV2) newItem).getFollowed()) {
                return new FollowPayload();
            }
            return null;
        } else if (!(oldItem instanceof FriendPostFeed) || !(newItem instanceof FriendPostFeed)) {
            return null;
        } else {
            FriendPostFeed oldFeed = (FriendPostFeed) oldItem;
            // The checks run in a fixed order and the first difference wins: collect, like, music,
            // stickers, then follow. For example, a post that became both collected and liked gets
            // only CollectPayload.
            if (((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getCollected() != ((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) newItem)).getNoteList().get(0)).getCollected()) {
                return new CollectPayload();
            }
            if (((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getLiked() != ((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) newItem)).getNoteList().get(0)).getLiked()) {
                return new LikedPayload();
            }
            Music oldMusic = ((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getMusic();
            Boolean newPlaying = null;
            Boolean oldPlaying = oldMusic != null ? Boolean.valueOf(oldMusic.isPlay()) : null;
            Music newMusic = ((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) newItem)).getNoteList().get(0)).getMusic();
            if (newMusic != null) {
                newPlaying = Boolean.valueOf(newMusic.isPlay());
            }
            // If the play state changed but the new note has no music (old playing, new null),
            // null is returned and the row fully rebinds. Otherwise the payload carries the new
            // play flag with true as its second argument.
            if (!Intrinsics.areEqual(oldPlaying, newPlaying)) {
                Music currentMusic = ((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) newItem)).getNoteList().get(0)).getMusic();
                return currentMusic != null ? new MusicPayload(currentMusic.isPlay(), true) : null;
            } else if (((NoteFeed) ((BaseNoteMineZo) oldFeed).getNoteList().get(0)).getImageStickerList().size() != ((NoteFeed) ((BaseNoteMineZo) ((FriendPostFeed) newItem)).getNoteList().get(0)).getImageStickerList().size()) {
                // This payload carries the new adapter position, not the stickers themselves.
                return new ImageStickerPayload(newItemPosition);
            } else {
                // Only the author's follow state is left to differ here.
                if (oldFeed.getUser().isFollowed() != ((FriendPostFeed) newItem).getUser().isFollowed()) {
                    followPayload = new FollowPayload();
                } else {
                    followPayload = null;
                }
                return followPayload;
            }
        }
    }
}
