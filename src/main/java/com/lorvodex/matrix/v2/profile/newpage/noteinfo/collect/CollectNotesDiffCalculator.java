/*
 * DiffUtil callback for a mixed list of notes, boards, collected users, filters, tag bars and
 * collect items. DiffUtil pairs items with areItemsTheSame, asks areContentsTheSame for each pair,
 * and calls getChangePayload for pairs whose contents differ, so a partial rebind can replace a
 * full one. Each method tests the same kinds of item pair, compares a few fields per kind, and
 * falls back to object identity for any other pair, including two items of different kinds.
 */
package com.lorvodex.matrix.v2.profile.newpage.noteinfo.collect;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.entities.NoteItemBean;
import com.lorvodex.entities.WishBoardDetail;
import com.lorvodex.entities.XhsFilterModel;

import java.util.ArrayList;
import java.util.List;

import explore.note.cards.ExploreLikeNoteDelegate;
import matrix.base.entities.CollectItem;
import lib.base.matrix.data.bean.CollectedUserBean;
import matrix.userfilter.model.FilterModelHolder;
import matrix.userfilter.model.FilterTagBarBean;
import matrix.userfilter.model.SelectableTag;
import lib.base.matrix.views.profile.wish.board.detail.payload.FollowPayloads;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CollectNotesDiffCalculator extends DiffUtil.Callback {
    /**
     * Both lists are stored as passed in, not copied, so they must not change while DiffUtil runs.
     */
    public final List<Object> newList;
    public final List<Object> oldList;

    public CollectNotesDiffCalculator(List<? extends Object> oldList, List<? extends Object> newList) {
        Intrinsics.checkParameterIsNotNull(oldList, "oldList");
        Intrinsics.checkParameterIsNotNull(newList, "newList");
        this.oldList = (List<Object>) oldList;
        this.newList = (List<Object>) newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if ((oldItem instanceof NoteItemBean) && (newItem instanceof NoteItemBean)) {
            // A note differs when its like count, liked flag or display title differs; other
            // fields are ignored.
            if (((NoteItemBean) oldItem).likes != ((NoteItemBean) newItem).likes || ((NoteItemBean) oldItem).inlikes != ((NoteItemBean) newItem).inlikes || !Intrinsics.areEqual(((NoteItemBean) oldItem).displayTitle, ((NoteItemBean) newItem).displayTitle)) {
                return false;
            }
        } else if ((oldItem instanceof CollectedUserBean) && (newItem instanceof CollectedUserBean)) {
            // A collected user differs on name or note count.
            if (!Intrinsics.areEqual(((CollectedUserBean) oldItem).getName(), ((CollectedUserBean) newItem).getName()) || ((CollectedUserBean) oldItem).getNotesNum() != ((CollectedUserBean) newItem).getNotesNum()) {
                return false;
            }
        } else if ((oldItem instanceof FilterModelHolder) && (newItem instanceof FilterModelHolder)) {
            // Filter holders always count as unchanged, so this diff never rebinds them.
            return true;
        } else {
            if ((oldItem instanceof WishBoardDetail) && (newItem instanceof WishBoardDetail)) {
                // A board differs on likes, follow state or total.
                if (((WishBoardDetail) oldItem).getLikes() != ((WishBoardDetail) newItem).getLikes() || ((WishBoardDetail) oldItem).isFollowed() != ((WishBoardDetail) newItem).isFollowed() || ((WishBoardDetail) oldItem).getTotal() != ((WishBoardDetail) newItem).getTotal()) {
                    return false;
                }
            } else if ((oldItem instanceof XhsFilterModel) && (newItem instanceof XhsFilterModel)) {
                if (!Intrinsics.areEqual(((XhsFilterModel) oldItem).getChinaName(), ((XhsFilterModel) newItem).getChinaName()) || !Intrinsics.areEqual(((XhsFilterModel) oldItem).getUserCountDesc(), ((XhsFilterModel) newItem).getUserCountDesc())) {
                    return false;
                }
            } else if ((oldItem instanceof FilterTagBarBean) && (newItem instanceof FilterTagBarBean)) {
                // Tag bars compare whole tag lists with equals, so a change to any tag counts.
                return Intrinsics.areEqual(((FilterTagBarBean) oldItem).getFilterTagList(), ((FilterTagBarBean) newItem).getFilterTagList());
            } else {
                if ((oldItem instanceof CollectItem) && (newItem instanceof CollectItem)) {
                    // Collect items compare by name only.
                    return Intrinsics.areEqual(((CollectItem) oldItem).getName(), ((CollectItem) newItem).getName());
                } else if (oldItem != newItem) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if ((oldItem instanceof NoteItemBean) && (newItem instanceof NoteItemBean)) {
            return Intrinsics.areEqual(((NoteItemBean) oldItem).getId(), ((NoteItemBean) newItem).getId());
        } else if ((oldItem instanceof XhsFilterModel) && (newItem instanceof XhsFilterModel)) {
            return Intrinsics.areEqual(((XhsFilterModel) oldItem).getFilterId(), ((XhsFilterModel) newItem).getFilterId());
        } else {
            if ((oldItem instanceof CollectedUserBean) && (newItem instanceof CollectedUserBean)) {
                return Intrinsics.areEqual(((CollectedUserBean) oldItem).getId(), ((CollectedUserBean) newItem).getId());
            }
            if ((oldItem instanceof WishBoardDetail) && (newItem instanceof WishBoardDetail)) {
                // Boards match on id and total together, so a board whose total changes is removed
                // and reinserted instead of updated.
                if (!Intrinsics.areEqual(((WishBoardDetail) oldItem).getId(), ((WishBoardDetail) newItem).getId()) || ((WishBoardDetail) oldItem).getTotal() != ((WishBoardDetail) newItem).getTotal()) {
                    return false;
                }
            } else if ((oldItem instanceof FilterModelHolder) && (newItem instanceof FilterModelHolder)) {
                // Any two filter holders match each other.
                return true;
            } else {
                if ((oldItem instanceof FilterTagBarBean) && (newItem instanceof FilterTagBarBean)) {
                    // Tag bars match when their lists have the same length; getChangePayload
                    // relies on this when it reads the new list at old positions.
                    return ((FilterTagBarBean) oldItem).getFilterTagList().size() == ((FilterTagBarBean) newItem).getFilterTagList().size();
                }
                if ((oldItem instanceof CollectItem) && (newItem instanceof CollectItem)) {
                    return Intrinsics.areEqual(((CollectItem) oldItem).getId(), ((CollectItem) newItem).getId());
                } else if (oldItem != newItem) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        if ((oldItem instanceof NoteItemBean) && (newItem instanceof NoteItemBean)) {
            // A change in likes or liked state yields the LIKE payload; a title-only change falls
            // through to null, which means a full rebind.
            if (((NoteItemBean) oldItem).likes != ((NoteItemBean) newItem).likes || ((NoteItemBean) oldItem).isInlikes() != ((NoteItemBean) newItem).isInlikes()) {
                return ExploreLikeNoteDelegate.LikePayload.LIKE;
            }
        } else if ((oldItem instanceof WishBoardDetail) && (newItem instanceof WishBoardDetail)) {
            // A change in board likes or follow state yields FollowChanged; other differences fall
            // through to null.
            if (((WishBoardDetail) oldItem).getLikes() != ((WishBoardDetail) newItem).getLikes() || ((WishBoardDetail) oldItem).isFollowed() != ((WishBoardDetail) newItem).isFollowed()) {
                return new FollowPayloads.FollowChanged();
            }
        } else if ((oldItem instanceof FilterTagBarBean) && (newItem instanceof FilterTagBarBean)) {
            // Holds one SelectableTag per detected change, each carrying the position of its tag.
            ArrayList payloads = new ArrayList();
            int index = 0;
            for (Object element : ((FilterTagBarBean) oldItem).getFilterTagList()) {
                int nextIndex = index + 1;
                // The check catches the counter overflowing past Integer.MAX_VALUE, which throws
                // instead of wrapping.
                if (index >= 0) {
                    FilterTagBarBean.TagItem tagItem = (FilterTagBarBean.TagItem) element;
                    // Selected to unselected emits the position, false and an empty tag string.
                    if (tagItem.isSelected() && !((FilterTagBarBean.TagItem) ((FilterTagBarBean) newItem).getFilterTagList().get(index)).isSelected()) {
                        SelectableTag selectableTag = new SelectableTag();
                        selectableTag.setPosition(index);
                        selectableTag.setSelected(false);
                        selectableTag.setTagString("");
                        payloads.add(selectableTag);
                    }
                    // Unselected to selected emits the position, true and an empty tag string.
                    if (!tagItem.isSelected() && ((FilterTagBarBean.TagItem) ((FilterTagBarBean) newItem).getFilterTagList().get(index)).isSelected()) {
                        SelectableTag selectableTag2 = new SelectableTag();
                        selectableTag2.setPosition(index);
                        selectableTag2.setSelected(true);
                        selectableTag2.setTagString("");
                        payloads.add(selectableTag2);
                    }
                    // Same tag id with new text emits the new text, so one position can emit two
                    // payloads. Example: old [A selected, B unselected] and new [A unselected, B
                    // selected with new text] gives {0,false,""}, {1,true,""} and {1,true,new
                    // text}.
                    if (Intrinsics.areEqual(tagItem.getTagId(), ((FilterTagBarBean.TagItem) ((FilterTagBarBean) newItem).getFilterTagList().get(index)).getTagId()) && !Intrinsics.areEqual(tagItem.getTagString(), ((FilterTagBarBean.TagItem) ((FilterTagBarBean) newItem).getFilterTagList().get(index)).getTagString())) {
                        SelectableTag selectableTag3 = new SelectableTag();
                        selectableTag3.setPosition(index);
                        selectableTag3.setSelected(true);
                        selectableTag3.setTagString(((FilterTagBarBean.TagItem) ((FilterTagBarBean) newItem).getFilterTagList().get(index)).getTagString());
                        payloads.add(selectableTag3);
                    }
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            // The list is returned even when it is empty.
            return payloads;
        }
        // Null tells DiffUtil to rebind the item without a payload.
        return null;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
