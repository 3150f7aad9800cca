/*
 * Tells DiffUtil how the mixed item list of a user's notes page changed, so an adapter updates
 * only the rows that moved or changed. Each item type has its own identity key in areItemsTheSame
 * and its own field set in areContentsTheSame, with same-class equals as the fallback, so items of
 * different classes never match. For notes whose like count or like state changed,
 * getChangePayload returns a like payload so the row can be partly rebound.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.mypost.sub.list.repo;

import androidx.recyclerview.widget.DiffUtil;

import matrix.userfilter.model.EmptyNoteItem;
import app.base.matrix.entities.profile.DraftEntryItem;
import app.base.matrix.profile.entities.NoteTagsState;
import app.core.matrix.profile.entities.TopicGuiderModel;
import app.note.filter.model.CompilationInfoList;
import app.base.editor.draft.DraftEntry;
import explore.note.cards.ExploreLikeNoteDelegate;

import com.lorvodex.entities.NoteItemBean;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserNoteDiffCalculator extends DiffUtil.Callback {
    /**
     * Both lists are kept as given under an unchecked cast to List<Object>, and DiffUtil reads
     * them throughout the calculation, so they must not change while it runs.
     */
    public final List<Object> newList;
    public final List<Object> oldList;

    public UserNoteDiffCalculator(List<? extends Object> mOldList, List<? extends Object> mNewList) {
        Intrinsics.checkParameterIsNotNull(mOldList, "mOldList");
        Intrinsics.checkParameterIsNotNull(mNewList, "mNewList");
        this.oldList = (List<Object>) mOldList;
        this.newList = (List<Object>) mNewList;
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    /**
     * Identity keys are, by type, the note id, selected tag id, draft id, topic title, compilation
     * list size and draft cover path. So two compilation lists of equal length count as one item.
     * DiffUtil asks areContentsTheSame only about pairs this accepts.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if (newItem instanceof NoteItemBean && (oldItem instanceof NoteItemBean)) {
            return Intrinsics.areEqual(((NoteItemBean) newItem).getId(), ((NoteItemBean) oldItem).getId());
        }
        if ((newItem instanceof NoteTagsState) && (oldItem instanceof NoteTagsState)) {
            return Intrinsics.areEqual(((NoteTagsState) newItem).getCurrentSelectTagId(), ((NoteTagsState) oldItem).getCurrentSelectTagId());
        }
        if ((newItem instanceof DraftEntry) && (oldItem instanceof DraftEntry)) {
            return ((DraftEntry) newItem).getDraftId() == ((DraftEntry) oldItem).getDraftId();
        }
        if ((newItem instanceof TopicGuiderModel) && (oldItem instanceof TopicGuiderModel)) {
            return Intrinsics.areEqual(((TopicGuiderModel) newItem).getTitle(), ((TopicGuiderModel) oldItem).getTitle());
        }
        if ((newItem instanceof CompilationInfoList) && (oldItem instanceof CompilationInfoList)) {
            return ((CompilationInfoList) newItem).getList().size() == ((CompilationInfoList) oldItem).getList().size();
        }
        if ((newItem instanceof DraftEntryItem) && (oldItem instanceof DraftEntryItem)) {
            return Intrinsics.areEqual(((DraftEntryItem) newItem).getCoverPath(), ((DraftEntryItem) oldItem).getCoverPath());
        }
        // Other types, EmptyNoteItem among them, match only when of one class and equal.
        if (Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) && Intrinsics.areEqual(oldItem, newItem)) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether an item already judged the same needs rebinding. For notes, drafts and tag
     * states, a mismatch in any checked field returns false at once, without reaching the
     * class-and-equals fallback.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if ((newItem instanceof NoteItemBean) && (oldItem instanceof NoteItemBean)) {
            // Note rows compare title, id, recommend text and icon, author nickname and image,
            // illegalInfo, like text, type, view and like counts, like state, privacy and sticky.
            // recommend and getUser() are dereferenced, so both must be non-null on both notes.
            if (Intrinsics.areEqual(((NoteItemBean) newItem).displayTitle, ((NoteItemBean) oldItem).displayTitle) && Intrinsics.areEqual(((NoteItemBean) newItem).getId(), ((NoteItemBean) oldItem).getId()) && Intrinsics.areEqual(((NoteItemBean) newItem).recommend.desc, ((NoteItemBean) oldItem).recommend.desc) && Intrinsics.areEqual(((NoteItemBean) newItem).recommend.icon, ((NoteItemBean) oldItem).recommend.icon) && Intrinsics.areEqual(((NoteItemBean) newItem).getUser().getNickname(), ((NoteItemBean) oldItem).getUser().getNickname()) && Intrinsics.areEqual(((NoteItemBean) newItem).getUser().getImage(), ((NoteItemBean) oldItem).getUser().getImage()) && Intrinsics.areEqual(((NoteItemBean) newItem).illegalInfo, ((NoteItemBean) oldItem).illegalInfo) && Intrinsics.areEqual(((NoteItemBean) newItem).getLikeShowString(), ((NoteItemBean) oldItem).getLikeShowString()) && Intrinsics.areEqual(((NoteItemBean) newItem).getType(), ((NoteItemBean) oldItem).getType()) && ((NoteItemBean) newItem).viewCount == ((NoteItemBean) oldItem).viewCount && ((NoteItemBean) newItem).likes == ((NoteItemBean) oldItem).likes && ((NoteItemBean) newItem).isInlikes() == ((NoteItemBean) oldItem).isInlikes() && Intrinsics.areEqual(((NoteItemBean) newItem).privacy, ((NoteItemBean) oldItem).privacy) && ((NoteItemBean) newItem).sticky == ((NoteItemBean) oldItem).sticky) {
                return true;
            }
        } else if ((newItem instanceof DraftEntry) && (oldItem instanceof DraftEntry)) {
            if (((DraftEntry) newItem).getDraftId() == ((DraftEntry) oldItem).getDraftId() && ((DraftEntry) newItem).getNoteType() == ((DraftEntry) oldItem).getNoteType()) {
                return true;
            }
        } else if ((newItem instanceof NoteTagsState) && (oldItem instanceof NoteTagsState)) {
            // Tags are compared by reference, so a new tags list with equal contents still counts
            // as changed.
            if (Intrinsics.areEqual(((NoteTagsState) newItem).getCurrentSelectTagId(), ((NoteTagsState) oldItem).getCurrentSelectTagId()) && ((NoteTagsState) newItem).getTags() == ((NoteTagsState) oldItem).getTags()) {
                return true;
            }
        } else {
            if ((newItem instanceof TopicGuiderModel) && (oldItem instanceof TopicGuiderModel)) {
                return Intrinsics.areEqual(((TopicGuiderModel) newItem).getTopics(), ((TopicGuiderModel) oldItem).getTopics());
            }
            if ((newItem instanceof EmptyNoteItem) && (oldItem instanceof EmptyNoteItem)) {
                return Intrinsics.areEqual(((EmptyNoteItem) newItem).getEmptyStr(), ((EmptyNoteItem) oldItem).getEmptyStr());
            }
            if ((newItem instanceof CompilationInfoList) && (oldItem instanceof CompilationInfoList)) {
                return Intrinsics.areEqual(((CompilationInfoList) newItem).getList(), ((CompilationInfoList) oldItem).getList());
            }
            if ((newItem instanceof DraftEntryItem) && (oldItem instanceof DraftEntryItem)) {
                return Intrinsics.areEqual(((DraftEntryItem) newItem).getCoverPath(), ((DraftEntryItem) oldItem).getCoverPath());
            }
            if (Intrinsics.areEqual(oldItem.getClass(), newItem.getClass()) && Intrinsics.areEqual(oldItem, newItem)) {
                return true;
            }
        }
        return false;
    }

    /**
     * DiffUtil calls this only for pairs that are the same item with differing contents, and a
     * null result leaves the adapter to rebind the whole row.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if ((oldItem instanceof NoteItemBean) && (newItem instanceof NoteItemBean)) {
            int oldLikes = ((NoteItemBean) oldItem).likes;
            int newLikes = ((NoteItemBean) newItem).likes;
            boolean oldInlikes = ((NoteItemBean) oldItem).isInlikes();
            boolean newInlikes = ((NoteItemBean) newItem).isInlikes();
            if (oldLikes == newLikes && oldInlikes == newInlikes) {
                // Neither likes nor isInlikes changed, so the difference lies elsewhere and no
                // like payload applies.
                return null;
            }
            // Only the count changed when the like state stayed the same.
            if (((NoteItemBean) newItem).inlikes != ((NoteItemBean) oldItem).inlikes || ((NoteItemBean) newItem).likes == ((NoteItemBean) oldItem).likes) {
                // Example: likes going from 10 to 11 while the inlikes field flips returns LIKE
                // here.
                return ExploreLikeNoteDelegate.LikePayload.LIKE;
            }
            // Example: likes going from 10 to 12 while inlikes stays the same reaches this return.
            return ExploreLikeNoteDelegate.LikePayload.UPDATE_LICK_COUNT;
        }
        // Items other than notes never get a payload.
        return null;
    }
}
