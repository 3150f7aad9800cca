/*
 * Tells DiffUtil how an old and a new list of recommended users differ, so a RecyclerView can
 * redraw only the rows that changed. DiffUtil reads the two sizes, matches rows by user id through
 * areItemsTheSame, checks matched pairs with areContentsTheSame, and for pairs that differ asks
 * getChangePayload for a partial-update marker.
 */
package com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser;

import androidx.recyclerview.widget.DiffUtil;

import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.entities.UserLiveState;

import java.util.List;
import java.util.Objects;

public final class RecommendUserDiffCalculator extends DiffUtil.Callback {

    public final List<BaseUserBean> oldList;
    public final List<BaseUserBean> newList;

    public RecommendUserDiffCalculator(List<? extends BaseUserBean> oldList, List<? extends BaseUserBean> newList) {
        // The unchecked casts only relabel the element type, and this class only reads the lists,
        // so elements of any BaseUserBean subtype work.
        this.oldList = (List<BaseUserBean>) oldList;
        this.newList = (List<BaseUserBean>) newList;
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
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        BaseUserBean oldItem = oldList.get(oldItemPosition);
        BaseUserBean newItem = newList.get(newItemPosition);
        // Objects.equals makes two null ids count as the same user rather than throwing.
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        BaseUserBean oldItem = oldList.get(oldItemPosition);
        BaseUserBean newItem = newList.get(newItemPosition);
        // Id, follow state, name, fans, likes and live state decide whether a row must be
        // redrawn.
        return Objects.equals(oldItem.getId(), newItem.getId())
                && oldItem.getFollowed() == newItem.getFollowed()
                && Objects.equals(oldItem.getName(), newItem.getName())
                && oldItem.getFans() == newItem.getFans()
                && oldItem.getNlikes() == newItem.getNlikes()
                && Objects.equals(oldItem.getLive(), newItem.getLive());
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        BaseUserBean oldItem = oldList.get(oldItemPosition);
        BaseUserBean newItem = newList.get(newItemPosition);
        // Follow state is checked first, so if both follow and live state changed only a
        // FollowChangePayload is returned. When neither changed, for example only the name or fans
        // count differs, null is returned and the row gets a full rebind.
        if (oldItem.getFollowed() != newItem.getFollowed()) {
            return new FollowChangePayload();
        } else if (!Objects.equals(oldItem.getLive(), newItem.getLive())) {
            // Carries the new live state so the bound row can update just its live badge.
            return new LiveChangePayload(newItem.getLive());
        }
        return null;
    }

    /** Payload carrying the new live state of a user. */
    public static final class LiveChangePayload {
        public final UserLiveState liveState;

        public LiveChangePayload(UserLiveState userLiveState) {
            this.liveState = userLiveState;
        }

        public final UserLiveState getLiveState() {
            return liveState;
        }
    }

    /** Payload marking a change of the follow state. */
    public static final class FollowChangePayload {

    }
}
