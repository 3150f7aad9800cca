/*
 * Binds one recommended-user row in a contact list: avatar, verified name, an optional
 * description, and a follow button whose text, selection and color follow the follow state. Taps
 * on the whole row and on the follow button become ClickInfo values tagged USER_ITEM or FOLLOW.
 * Both kinds go into one clickSubject, which the presenter exposes to the controller. The payload
 * overload hands the bind to the base class only when no payload is given. ClickInfo is a value
 * type whose equality covers user, position and area.
 */
package matrix.lordarel.search.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.AvatarView;
import com.lorvodex.redview.RedViewUserNameView;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import java.util.List;

import app.utils.HashUtils;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.modules.login.entities.RecommendUser;

import app.theme.ColorUtils;

import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import multiadapter.BaseItemBinder;

public final class ContactBinder extends BaseItemBinder<RecommendUser, KotlinViewHolder> {

    /**
     * Shared sink for both click kinds; a subscriber tells them apart by ClickInfo.area.
     */
    public final PublishSubject<ClickInfo> clickSubject = PublishSubject.create();

    /**
     * Which part of the row was tapped; the controller maps each constant to an action through an
     * ordinal table.
     */
    public enum ClickArea {
        FOLLOW,
        USER_ITEM
    }

    public final PublishSubject<ClickInfo> getClickSubject() {
        return this.clickSubject;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, RecommendUser recommendUser, List<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(recommendUser, "item");
        Intrinsics.checkParameterIsNotNull(list, "payloads");
        // Only an empty payload list reaches the base class bind.
        if (!list.isEmpty()) {
            list.get(0);
        } else {
            super.onBindViewHolder(kotlinViewHolder, recommendUser, list);
        }
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        View inflate = layoutInflater.inflate(R.layout.matrix_list_item_contact_user, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…tact_user, parent, false)");
        return new KotlinViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, RecommendUser recommendUser) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(recommendUser, "item");
        TextView followButton = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_user_follow);
        RedViewUserNameView userNameView = (RedViewUserNameView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_name);
        AvatarView avatarView = (AvatarView) kotlinViewHolder.getContainerView().findViewById(R.id.iv_avatar);
        TextView descView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_desc);
        // Binds a circular avatar image for the user, along with the user id and nickname.
        AvatarView.bindUser$default(avatarView, avatarView.createCircleInfo(recommendUser.getImage()), recommendUser.getUserid(), recommendUser.getNickname(), null, 8, null);
        userNameView.setVerifiedText(recommendUser.getNickname(), Integer.valueOf(recommendUser.getRedOfficialVerifyType()));
        // An empty recommend_info hides the description view; any other text is shown as is.
        boolean hasDesc = recommendUser.getRecommend_info().length() > 0;
        if (hasDesc) {
            ViewUtils2.show(descView);
            Intrinsics.checkExpressionValueIsNotNull(descView, "tvDesc");
            descView.setText(recommendUser.getRecommend_info());
        } else {
            ViewUtils2.hide(descView);
        }
        Intrinsics.checkExpressionValueIsNotNull(followButton, "followButton");
        // Sets the button's look from the current follow state before the click streams are
        // attached.
        bindFollowStatus(followButton, recommendUser.isFollowed());
        View itemView = kotlinViewHolder.itemView;
        // Each row tap maps to a USER_ITEM ClickInfo whose position is read when the tap happens.
        ViewClicks.clicks$default(itemView, 0L, 1, null).map(new ItemClickMapper(recommendUser, kotlinViewHolder)).subscribe(this.clickSubject);
        // The follow button's position is taken now, at bind time.
        bindFollowClick(followButton, recommendUser, kotlinViewHolder.getAdapterPosition());
    }

    /**
     * Followed users get the already-followed text, an unselected button and theme gray. Users not
     * followed get the follow text, a selected button and theme red.
     */
    public final void bindFollowStatus(TextView textView, boolean isFollowed) {
        if (isFollowed) {
            textView.setText(R.string.matrix_has_follow);
            textView.setSelected(false);
        } else {
            textView.setText(R.string.matrix_follow_it);
            textView.setSelected(true);
        }
        textView.setTextColor(ColorUtils.getColor(isFollowed ? com.lorvodex.xhstheme.R.color.xhsTheme_colorGrayLevel2 : com.lorvodex.xhstheme.R.color.xhsTheme_colorRed));
    }

    public final void bindFollowClick(TextView textView, RecommendUser recommendUser, int position) {
        // Each button tap maps to a FOLLOW ClickInfo carrying the user and the position passed in
        // here.
        ViewClicks.clicks$default(textView, 0L, 1, null).map(new FollowClickMapper(recommendUser, position)).subscribe(this.clickSubject);
    }

    /**
     * Immutable description of one tap: the user, the adapter position and the tapped area.
     */
    public static final class ClickInfo {

        public final RecommendUser bean;

        public final int pos;

        public final ClickArea area;

        public ClickInfo(RecommendUser recommendUser, int i, ClickArea clickArea) {
            Intrinsics.checkParameterIsNotNull(recommendUser, "bean");
            Intrinsics.checkParameterIsNotNull(clickArea, "area");
            this.bean = recommendUser;
            this.pos = i;
            this.area = clickArea;
        }

        public final ClickArea getArea() {
            return this.area;
        }

        public final RecommendUser getBean() {
            return this.bean;
        }

        public final int getPos() {
            return this.pos;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("LordaRelClickInfo(bean=");
            sb.append(this.bean);
            sb.append(", pos=");
            sb.append(this.pos);
            sb.append(", area=");
            sb.append(this.area);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Two instances are equal when bean (by its equals), pos and area all match; the same
         * reference is equal at once.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ClickInfo) {
                    ClickInfo clickInfo = (ClickInfo) obj;
                    if (Intrinsics.areEqual(this.bean, clickInfo.bean)) {
                        if ((this.pos == clickInfo.pos) && Intrinsics.areEqual(this.area, clickInfo.area)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            RecommendUser recommendUser = this.bean;
            int i = 0;
            // Combines the parts as (beanHash * 31 + hash(pos)) * 31 + areaHash, using 0 for a
            // null bean or area. For example, beanHash 2, hash(pos) 5 and areaHash 7 give (62 + 5)
            // * 31 + 7 = 2084. Equal instances share all three parts and so share the hash.
            int hashCode = (((recommendUser != null ? recommendUser.hashCode() : 0) * 31) + HashUtils.hash(this.pos)) * 31;
            ClickArea clickArea = this.area;
            if (clickArea != null) {
                i = clickArea.hashCode();
            }
            return hashCode + i;
        }
    }

    /**
     * Fixes the position when the mapper is built, unlike ItemClickMapper, which asks the holder
     * on each tap.
     */
    public static final class FollowClickMapper implements Function<Unit, ClickInfo> {

        public final RecommendUser bean;

        public final int position;

        public FollowClickMapper(RecommendUser recommendUser, int i) {
            this.bean = recommendUser;
            this.position = i;
        }

        @Override
        public final ClickInfo apply(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            return new ClickInfo(this.bean, this.position, ClickArea.FOLLOW);
        }
    }

    /** Reads the adapter position at click time. */
    public static final class ItemClickMapper implements Function<Unit, ClickInfo> {

        public final RecommendUser bean;

        public final KotlinViewHolder holder;

        public ItemClickMapper(RecommendUser recommendUser, KotlinViewHolder kotlinViewHolder) {
            this.bean = recommendUser;
            this.holder = kotlinViewHolder;
        }

        @Override
        public final ClickInfo apply(Unit unit) {
            Intrinsics.checkParameterIsNotNull(unit, "it");
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no current
            // position, for example while it is being removed.
            return new ClickInfo(this.bean, this.holder.getAdapterPosition(), ClickArea.USER_ITEM);
        }
    }
}
