/*
 * Renders one recommended-user row in a recycler list: avatar with live badge, nickname,
 * description, a follow button and a horizontal strip of that user's notes. It turns taps on these
 * into events on three PublishSubjects that callers subscribe to. onCreateViewHolder builds each
 * holder once, wiring the nested notes list, its spacing, and a mapping from the nested note
 * binder's clicks into noteClicks tagged with the row position. The full onBindViewHolder fills
 * user info, live state, notes and follow button in that order and subscribes container and
 * follow-button clicks. For a non-empty payload list, the payload overload redraws only the follow
 * button or the live state, chosen by the first payload, then calls bindClicks again.
 */
package com.lorvodex.matrix.v2.profile.recommendv2.itembinder;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvodex.entities.UserLiveState;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.follow.doublerow.entities.MineZoRecommendUserV2;
import com.lorvodex.matrix.follow.doublerow.entities.RecommendNote;
import com.lorvodex.matrix.follow.doublerow.itembinder.MineZoUserNoteItemBinder;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.redview.RedViewUserNameView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import lib.common.feature.feed.adapter.item.payload.LiveUpdatePayload;
import follow.recommend.tracking.FollowRecommendTracker;
import lib.common.live.LiveStatusType;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.ui.util.BadgeDrawables;
import multiadapter.BaseItemBinder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each binder instance owns one set of the three subjects, and the holders it creates feed into
 * that same set, so a single subscriber sees taps from all rows.
 */
public final class RecommendUserV2ItemBinder extends BaseItemBinder<MineZoRecommendUserV2, RecommendUserV2ItemBinder.ViewHolder> {

    /**
     * Receives both kinds of UserInfoClick, told apart by Area. As a PublishSubject it hands each
     * event only to observers subscribed at that moment, and earlier taps are not replayed.
     */
    @NotNull
    public final PublishSubject<UserInfoClick> userInfoClicks;

    /**
     * Fed only by the LIVE branch of bindLiveState, so rows bound in any other state add nothing
     * here.
     */
    @NotNull
    public final PublishSubject<UserLiveClick> userLiveClicks;

    /**
     * Fed by each holder's noteBinder through the mapping set up in onCreateViewHolder, which
     * pairs the tapped note with the parent row's position.
     */
    @NotNull
    public final PublishSubject<NoteClickInfo> noteClicks;

    /**
     * Marks which part of the row was tapped: bindClicks emits USER for the user container and
     * FOLLOW for the follow button.
     */
    public enum Area {
        USER,
        FOLLOW
    }

    /**
     * Empty marker passed as a change payload. The payload overload of onBindViewHolder matches it
     * by type only, and when it is the first payload, only the follow button's text, selection and
     * color are redrawn.
     */
    public static final class FollowChangePayload {

    }

    /**
     * Immutable value for a tap on a user row. The position is the holder's adapter position read
     * at tap time, so it can be RecyclerView.NO_POSITION (-1) when the holder has no current
     * adapter position.
     */
    public static final class UserInfoClick {

        @NotNull
        public final Area area;

        @NotNull
        public final MineZoRecommendUserV2 item;
        public final int pos;

        /**
         * The Intrinsics checks throw at construction if area or item is null, so consumers can
         * rely on both being set.
         */
        public UserInfoClick(@NotNull Area area, @NotNull MineZoRecommendUserV2 item, int pos) {
            Intrinsics.checkParameterIsNotNull(area, "area");
            Intrinsics.checkParameterIsNotNull(item, "item");
            this.area = area;
            this.item = item;
            this.pos = pos;
        }

        @NotNull
        public final Area getArea() {
            return this.area;
        }

        @NotNull
        public final MineZoRecommendUserV2 getItem() {
            return this.item;
        }

        public final int getPosition() {
            return this.pos;
        }


        /**
         * Two clicks are equal when area, item (by its own equals) and position all match. The
         * same instance short-circuits to true.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof UserInfoClick) {
                    UserInfoClick userInfoClick = (UserInfoClick) obj;
                    if (Intrinsics.areEqual(this.area, userInfoClick.area) && Intrinsics.areEqual(this.item, userInfoClick.item) && this.pos == userInfoClick.pos) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Combines the fields with multiplier 31: with area hash 5, item hash 7 and pos 2 the
         * result is (5*31 + 7)*31 + 2 = 5024, in wrapping int arithmetic. A null field contributes
         * 0.
         */
        public int hashCode() {
            int i2 = 0;
            Area area = this.area;
            int hashCode = (area != null ? area.hashCode() : 0) * 31;
            MineZoRecommendUserV2 mineZoRecommendUserV2 = this.item;
            if (mineZoRecommendUserV2 != null) {
                i2 = mineZoRecommendUserV2.hashCode();
            }
            return ((hashCode + i2) * 31) + Integer.hashCode(this.pos);
        }


        public String toString() {
            return "UserInfoClick(area=" + this.area + ", item=" + this.item + ", pos=" + this.pos + ")";
        }
    }

    /**
     * Immutable value for a tap on a live avatar. It carries the UserLiveState passed to
     * bindLiveState, which may come from a LiveUpdatePayload rather than from the item itself.
     */
    public static final class UserLiveClick {

        @NotNull
        public final UserLiveState liveState;

        @NotNull
        public final MineZoRecommendUserV2 item;
        public final int pos;

        /**
         * Argument order is position, live state, item. Both objects are null-checked before being
         * stored.
         */
        public UserLiveClick(int i2, @NotNull UserLiveState userLiveState, @NotNull MineZoRecommendUserV2 mineZoRecommendUserV2) {
            Intrinsics.checkParameterIsNotNull(userLiveState, "liveState");
            Intrinsics.checkParameterIsNotNull(mineZoRecommendUserV2, "item");
            this.pos = i2;
            this.liveState = userLiveState;
            this.item = mineZoRecommendUserV2;
        }

        @NotNull
        public final MineZoRecommendUserV2 getItem() {
            return this.item;
        }

        @NotNull
        public final UserLiveState getLiveState() {
            return this.liveState;
        }

        public final int getPosition() {
            return this.pos;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof UserLiveClick) {
                    UserLiveClick userLiveClick = (UserLiveClick) obj;
                    if (this.pos == userLiveClick.pos && Intrinsics.areEqual(this.liveState, userLiveClick.liveState) && Intrinsics.areEqual(this.item, userLiveClick.item)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Hashes pos first, then liveState, then item, multiplying by 31 at each step: pos 1,
         * state hash 2 and item hash 3 give (1*31 + 2)*31 + 3 = 1026.
         */
        public int hashCode() {
            int a2 = Integer.hashCode(this.pos);
            UserLiveState userLiveState = this.liveState;
            int i2 = 0;
            int hashCode = (a2 * 31 + (userLiveState != null ? userLiveState.hashCode() : 0)) * 31;
            MineZoRecommendUserV2 mineZoRecommendUserV2 = this.item;
            if (mineZoRecommendUserV2 != null) {
                i2 = mineZoRecommendUserV2.hashCode();
            }
            return hashCode + i2;
        }


        public String toString() {
            return "UserLiveClick(pos=" + this.pos + ", liveState=" + this.liveState + ", item=" + this.item + ")";
        }
    }

    /**
     * The subjects are created eagerly so that holders can subscribe into them from
     * onCreateViewHolder onward. Each not-null check throws if create returned null.
     */
    public RecommendUserV2ItemBinder() {
        PublishSubject<UserInfoClick> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<UserInfoClick>()");
        this.userInfoClicks = create;
        PublishSubject<UserLiveClick> create2 = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create2, "PublishSubject.create<UserLiveClick>()");
        this.userLiveClicks = create2;
        PublishSubject<NoteClickInfo> create3 = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create3, "PublishSubject.create<No…ClickInfoWithParentPos>()");
        this.noteClicks = create3;
    }

    @NotNull
    public final PublishSubject<UserInfoClick> getUserInfoClicks() {
        return this.userInfoClicks;
    }

    @NotNull
    public final PublishSubject<UserLiveClick> getUserLiveClicks() {
        return this.userLiveClicks;
    }

    @NotNull
    public final PublishSubject<NoteClickInfo> getNoteClicks() {
        return this.noteClicks;
    }

    /**
     * Inner class, so each holder keeps a reference to the binder that made it. It caches the
     * row's views and owns its own nested adapter and note binder, giving every row a separate
     * notes list.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final LiveAvatarView avatar;

        @NotNull
        public final TextView desc;

        @NotNull
        public final TextView followButton;

        /**
         * One per holder. onCreateViewHolder registers it for RecommendNote and maps its note
         * clicks into the outer noteClicks subject.
         */
        @NotNull
        public final MineZoUserNoteItemBinder noteBinder;

        /**
         * Adapter of the horizontal notes list. bindNotes replaces its items on each full bind,
         * and the item decoration reads its item count to find the last note.
         */
        @NotNull
        public final MultiTypeAdapter adapter;

        @NotNull
        public final RedViewUserNameView nickname;

        @NotNull
        public final RecyclerView notesList;

        @NotNull
        public final LinearLayout userContainer;


        @NotNull
        public final LiveAvatarView getAvatar() {
            return this.avatar;
        }

        @NotNull
        public final TextView getDesc() {
            return this.desc;
        }

        @NotNull
        public final TextView getFollowButton() {
            return this.followButton;
        }

        @NotNull
        public final MineZoUserNoteItemBinder getNoteBinder() {
            return this.noteBinder;
        }

        @NotNull
        public final MultiTypeAdapter getAdapter() {
            return this.adapter;
        }

        @NotNull
        public final RedViewUserNameView getNickname() {
            return this.nickname;
        }

        @NotNull
        public final RecyclerView getNotesList() {
            return this.notesList;
        }

        @NotNull
        public final LinearLayout getUserContainer() {
            return this.userContainer;
        }


        /**
         * Looks up each child view by id once. Every not-null check throws if the inflated layout
         * lacks that id, so the layout and these ids must stay in step.
         */
        public ViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "v");
            LinearLayout linearLayout = (LinearLayout) super.itemView.findViewById(R.id.minezo_recommend_user);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "itemView.minezo_recommend_user");
            this.userContainer = linearLayout;
            LiveAvatarView liveAvatarView = (LiveAvatarView) super.itemView.findViewById(R.id.iv_avatar);
            Intrinsics.checkExpressionValueIsNotNull(liveAvatarView, "itemView.iv_avatar");
            this.avatar = liveAvatarView;
            RedViewUserNameView redViewUserNameView = (RedViewUserNameView) super.itemView.findViewById(R.id.tv_nickname);
            Intrinsics.checkExpressionValueIsNotNull(redViewUserNameView, "itemView.tv_nickname");
            this.nickname = redViewUserNameView;
            TextView textView = (TextView) super.itemView.findViewById(R.id.tv_desc);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.tv_desc");
            this.desc = textView;
            TextView textView2 = (TextView) super.itemView.findViewById(R.id.tv_user_follow);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.tv_user_follow");
            this.followButton = textView2;
            RecyclerView recyclerView = (RecyclerView) super.itemView.findViewById(R.id.notes_list);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "itemView.notes_list");
            this.notesList = recyclerView;
            // Created empty here. Registering the note binder and attaching the adapter to
            // notesList happen in onCreateViewHolder after this constructor returns.
            this.adapter = new MultiTypeAdapter(0, null, 3, null);
            View findViewById = super.itemView.findViewById(R.id.divider);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.divider");
            this.noteBinder = new MineZoUserNoteItemBinder();
        }
    }

    /**
     * Immutable value for a tap on one note inside a row. parentPosition is the outer row's
     * adapter position at tap time, not the note's index in the nested list.
     */
    public static final class NoteClickInfo {

        @NotNull
        public final RecommendNote userNote;
        public final int parentPosition;

        public NoteClickInfo(@NotNull RecommendNote recommendNote, int i2) {
            Intrinsics.checkParameterIsNotNull(recommendNote, "userNote");
            this.userNote = recommendNote;
            this.parentPosition = i2;
        }

        public final int getParentPosition() {
            return this.parentPosition;
        }

        @NotNull
        public final RecommendNote getUserNote() {
            return this.userNote;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof NoteClickInfo) {
                    NoteClickInfo noteClickInfo = (NoteClickInfo) obj;
                    if (Intrinsics.areEqual(this.userNote, noteClickInfo.userNote) && this.parentPosition == noteClickInfo.parentPosition) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            RecommendNote recommendNote = this.userNote;
            return ((recommendNote != null ? recommendNote.hashCode() : 0) * 31) + Integer.hashCode(this.parentPosition);
        }

        /**
         * The printed label is NoteClickInfoWithParentPos, so log output shows that name rather
         * than the class name.
         */
        public String toString() {
            return "NoteClickInfoWithParentPos(userNote=" + this.userNote + ", parentPosition=" + this.parentPosition + ")";
        }
    }

    /**
     * Chooses text, selected state and color from the single followed flag. Followed shows
     * entities_has_follow in gray level 2; not followed shows entities_follow_it in red. Strings
     * are read through the row view's context, and refreshFollowButton runs the same steps.
     */
    public final void bindFollowButton(ViewHolder holder, MineZoRecommendUserV2 item) {
        String textString;
        int textColorRid;
        TextView followButton = holder.getFollowButton();
        if (item.getFollowed()) {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            textString = view.getContext().getResources().getString(com.lorvodex.entities.R.string.entities_has_follow);
        } else {
            View view2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
            textString = view2.getContext().getResources().getString(com.lorvodex.entities.R.string.entities_follow_it);
        }
        followButton.setText(textString);
        // Selected is the inverse of followed, so the not-yet-followed button is the selected one.
        followButton.setSelected(!item.getFollowed());
        TextView followButtonForColor = holder.getFollowButton();
        if (item.getFollowed()) {
            textColorRid = com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel2;
        } else {
            textColorRid = com.lorvodex.xhstheme.R.color.xhsTheme_colorRed;
        }
        followButtonForColor.setTextColor(ColorUtils.getColor(textColorRid));
    }

    /**
     * The avatar becomes clickable only while the state equals LIVE, and each such bind also logs
     * a live-anchor impression. Any other state clears the live look and the avatar's click, and
     * adds no click stream.
     */
    public final void bindLiveState(final ViewHolder holder, final UserLiveState liveState, final MineZoRecommendUserV2 item) {
        LiveAvatarView avatar = holder.getAvatar();
        // Compares the raw state value with LIVE's numeric value. Any other value, including
        // unknown ones, falls through to the non-live branch.
        if (liveState.getLiveState() == LiveStatusType.LIVE.getValue()) {
            avatar.setLive(true);
            // The live tag badge is chosen from three flags on the state: draw, red packet and
            // goods.
            avatar.setLiveTagIcon(BadgeDrawables.getBadgeDrawable(liveState.getHasDraw(), liveState.getHasRedPacket(), liveState.getHasGoods()));
            // A LiveUpdatePayload rebind of a live row therefore logs once more. The position here
            // is read at bind time, unlike the click event, which reads it at tap time.
            FollowRecommendTracker.INSTANCE.trackLiveAnchorImpression(holder.getAdapterPosition(), liveState.getUserId(), liveState.getRoomId(), item.getTrackId(), liveState.getUserId());
            // The mapping captures holder, so the emitted click carries the position at tap time.
            // It also captures this bind's liveState and item, which stay as they were until a
            // later bind.
            ViewClicks.clicks(avatar, 0L, 1, null).map(new Function<Unit, UserLiveClick>() {
                @Override
                public UserLiveClick apply(Unit it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return new UserLiveClick(holder.getAdapterPosition(), liveState, item);
                }
            }).subscribe(this.userLiveClicks);
            // Returning here skips the reset below, which applies only to non-live states.
            return;
        }
        // Needed because holders are recycled: without it, a row reused for a non-live user would
        // keep the previous live user's badge and click handling.
        avatar.setLive(false);
        avatar.setOnClickListener(null);
        avatar.setClickable(false);
    }

    /**
     * Replaces the nested adapter's items with the item's note list and redraws the whole strip.
     * Each element is drawn by the binder registered for its class, and onCreateViewHolder
     * registers one only for RecommendNote.
     */
    public final void bindNotes(ViewHolder holder, MineZoRecommendUserV2 item) {
        holder.getAdapter().setItems(item.getNoteList());
        // A full change notice is used because the old and new note lists are not compared.
        holder.getAdapter().notifyDataSetChanged();
    }

    /**
     * Fills the avatar image, the nickname with its official-type value and the description, then
     * hands live styling to bindLiveState with the item's own live state.
     */
    public final void bindUserInfo(ViewHolder holder, MineZoRecommendUserV2 item) {
        holder.getAvatar().setAvatarImage(item.getImages());
        RedViewUserNameView nickname = holder.getNickname();
        nickname.setVerifiedText(item.getNickname(), Integer.valueOf(item.getOfficialType()));
        // TextUtils.isEmpty is true for null and for an empty string, so a missing description
        // becomes an empty string, clearing text left from a recycled row.
        holder.getDesc().setText(!TextUtils.isEmpty(item.getDesc()) ? item.getDesc() : "");
        bindLiveState(holder, item.getUserLiveState(), item);
    }

    /**
     * Same steps as bindFollowButton. The payload overload calls this one for FollowChangePayload,
     * so a change to the follow display must be made in both methods to keep full and partial
     * binds alike.
     */
    public final void refreshFollowButton(ViewHolder holder, MineZoRecommendUserV2 item) {
        String textString;
        int textColorRid;
        TextView followButton = holder.getFollowButton();
        if (item.getFollowed()) {
            View view = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
            textString = view.getContext().getResources().getString(com.lorvodex.entities.R.string.entities_has_follow);
        } else {
            View view2 = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
            textString = view2.getContext().getResources().getString(com.lorvodex.entities.R.string.entities_follow_it);
        }
        followButton.setText(textString);
        followButton.setSelected(!item.getFollowed());
        TextView followButtonForColor = holder.getFollowButton();
        if (item.getFollowed()) {
            textColorRid = com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel2;
        } else {
            textColorRid = com.lorvodex.xhstheme.R.color.xhsTheme_colorRed;
        }
        followButtonForColor.setTextColor(ColorUtils.getColor(textColorRid));
    }

    /**
     * Full bind: user info (which includes live state), then notes, then follow button, then click
     * subscriptions. Each call subscribes new click streams for the container and follow button.
     */
    @Override 
    public void onBindViewHolder(ViewHolder holder, MineZoRecommendUserV2 item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        bindUserInfo(holder, item);
        bindNotes(holder, item);
        bindFollowButton(holder, item);
        bindClicks(holder, item);
    }

    /**
     * Partial bind in which only the first payload decides what is redrawn. A FollowChangePayload
     * redraws the follow button, a LiveUpdatePayload rebinds the live state from the payload, and
     * any other type redraws nothing.
     */
    @Override 
    public void onBindViewHolder(ViewHolder holder, MineZoRecommendUserV2 item, List<? extends Object> payloads) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        Intrinsics.checkParameterIsNotNull(payloads, "payloads");
        // With no payloads, the base class handles the bind and this method returns before
        // bindClicks.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads);
            return;
        } else {
            // Later payloads in the list are ignored: for example, [FollowChangePayload,
            // LiveUpdatePayload] refreshes only the follow button.
            Object obj = payloads.get(0);
            if (obj instanceof FollowChangePayload) {
                refreshFollowButton(holder, item);
            } else if (obj instanceof LiveUpdatePayload) {
                // The live state comes from the payload, not from item.getUserLiveState(), so the
                // avatar shows the payload's state even if the item's own state differs.
                bindLiveState(holder, ((LiveUpdatePayload) payloads.get(0)).getLiveState(), item);
            }
        }
        // Reached for any non-empty payload list, recognised or not, adding fresh container and
        // follow-button subscriptions.
        bindClicks(holder, item);
    }

    /**
     * Subscribes taps on the user container and the follow button into userInfoClicks. The item is
     * fixed at this bind, while the position is read when the tap happens: a row moved from index
     * 3 to 2 without a rebind reports 2 with the same item.
     */
    public final void bindClicks(final ViewHolder holder, final MineZoRecommendUserV2 item) {
        ViewClicks.clicks(holder.getUserContainer(), 0L, 1, null).map(new Function<Unit, UserInfoClick>() {
            @Override
            public UserInfoClick apply(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return new UserInfoClick(Area.USER, item, holder.getAdapterPosition());
            }
        }).subscribe(this.userInfoClicks);
        ViewClicks.clicks(holder.getFollowButton(), 0L, 1, null).map(new Function<Unit, UserInfoClick>() {
            @Override
            public UserInfoClick apply(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return new UserInfoClick(Area.FOLLOW, item, holder.getAdapterPosition());
            }
        }).subscribe(this.userInfoClicks);
    }


    /**
     * Builds one holder and configures its notes strip once. Nothing here depends on an item, so
     * this setup carries over when the holder is recycled for other rows.
     */
    @Override 
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row layout's own layout params apply.
        View view = inflater.inflate(R.layout.matrix_new_recommend_user_item, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou…user_item, parent, false)");
        final ViewHolder holder = new ViewHolder(view);
        // Registers the holder's own note binder for RecommendNote. Notes of any other class have
        // no binder in this adapter.
        holder.getAdapter().register(RecommendNote.class, holder.getNoteBinder());
        RecyclerView notesList = holder.getNotesList();
        View view2 = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "holder.itemView");
        // Horizontal and not reversed, so notes run left to right in list order, measured with the
        // row's context.
        notesList.setLayoutManager(new LinearLayoutManager(view2.getContext(), RecyclerView.HORIZONTAL, false));
        holder.getNotesList().setAdapter(holder.getAdapter());
        // Only right offsets are ever set; left stays 0 in every branch.
        holder.getNotesList().addItemDecoration(new RecyclerView.ItemDecoration() {
            // 6dp gap to the right of every note except the last one
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkParameterIsNotNull(outRect, "outRect");
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                Intrinsics.checkParameterIsNotNull(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                // Position of this note within the nested adapter, compared below against the
                // first index and the last index of the adapter's current items.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    float dp = 6;
                    Resources system = Resources.getSystem();
                    Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                    // Converts 6dp using the system display metrics, not the view's own. At
                    // density 3.0 this is 18px, and the int cast truncates, so at density 2.625
                    // the 15.75px becomes 15.
                    outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, system.getDisplayMetrics());
                    outRect.left = 0;
                    return;
                }
                // The last note gets no gap, so the strip ends flush. Because position 0 is tested
                // first, a strip holding a single note still gives that note the 6dp gap.
                if (childAdapterPosition == holder.getAdapter().getItems().size() - 1) {
                    outRect.right = 0;
                    outRect.left = 0;
                    return;
                }
                float dp = 6;
                Resources system = Resources.getSystem();
                Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
                outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, system.getDisplayMetrics());
                outRect.left = 0;
            }
        });
        // Set up once per holder: each note tap from the nested binder becomes a NoteClickInfo on
        // the outer noteClicks subject.
        holder.getNoteBinder().getNoteClicks().map(new Function<MineZoUserNoteItemBinder.NoteClickEvent, NoteClickInfo>() {

            public final NoteClickInfo apply(@NotNull MineZoUserNoteItemBinder.NoteClickEvent it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // holder here is the outer row's holder, so the position is the row's adapter
                // position read at tap time, while the note itself comes from the event.
                return new NoteClickInfo(it.getNote(), holder.getAdapterPosition());
            }
        }).subscribe(this.noteClicks);
        return holder;

    }
}
