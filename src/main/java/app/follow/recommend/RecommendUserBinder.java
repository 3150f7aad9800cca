/*
 * Binds each recommended-user row. It inflates the row layout, fills in avatar, verified name,
 * live badge and recommendation text, and styles the follow button by follow state. Clicks on the
 * row, the follow button and a live avatar are each mapped to a ClickInfo and pushed into one
 * PublishSubject that all rows share and that callers reach through getClickSubject. A full bind
 * sets up every part, while a bind with payloads refreshes only the follow button or the live
 * state, as named by the first payload.
 */
package app.follow.recommend;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.entities.BaseUserBean;
import com.lorvodex.entities.UserLiveState;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.recommenduser.RecommendUserDiffCalculator;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.redview.RedViewUserNameView;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import java.util.List;

import app.modules.live.LiveStatus;
import app.theme.ColorUtils;
import app.ui.util.BadgeDrawables;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import multiadapter.BaseItemBinder;
import app.utils.HashUtils;

public final class RecommendUserBinder extends BaseItemBinder<BaseUserBean, KotlinViewHolder> {
    /**
     * A PublishSubject hands a click only to observers that are subscribed at the moment it is
     * emitted, so listeners must subscribe before rows are clicked.
     */
    public final PublishSubject<ClickInfo> clickSubject;

    public enum ClickArea {
        USER_ITEM,
        USER_AVATAR,
        FOLLOW_BTN
    }

    /**
     * Holds one click: which user, which part of the row, and the adapter position read at click
     * time.
     */
    public static final class ClickInfo {
        public final BaseUserBean userBean;
        public final ClickArea clickArea;
        public final int pos;

        @Override
        public boolean equals(Object obj) {
            // Two ClickInfo objects are equal when they are the same object, or when user bean,
            // click area and position all match.
            if (this != obj) {
                if (obj instanceof ClickInfo) {
                    ClickInfo clickInfo = (ClickInfo) obj;
                    if (Intrinsics.areEqual(this.userBean, clickInfo.userBean) && Intrinsics.areEqual(this.clickArea, clickInfo.clickArea)) {
                        if (this.pos == clickInfo.pos) {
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
            // Combines the fields as (userHash * 31 + areaHash) * 31 + HashUtils.hash(pos), and a
            // null field counts as 0. For example, a user bean hashing to 1 and an area hashing to
            // 2 give 1023 plus the position's hash.
            int i;
            BaseUserBean baseUserBean = this.userBean;
            int i2 = 0;
            if (baseUserBean != null) {
                i = baseUserBean.hashCode();
            } else {
                i = 0;
            }
            int i3 = i * 31;
            ClickArea clickArea = this.clickArea;
            if (clickArea != null) {
                i2 = clickArea.hashCode();
            }
            return ((i3 + i2) * 31) + HashUtils.hash(this.pos);
        }

        @Override
        public String toString() {
            return "RecommendUserClickInfo(userBean=" + this.userBean + ", clickArea=" + this.clickArea + ", pos=" + this.pos + ")";
        }

        /**
         * User bean and click area must be non-null or the check throws, but the position is
         * stored without a check.
         */
        public ClickInfo(BaseUserBean baseUserBean, ClickArea clickArea, int i) {
            Intrinsics.checkParameterIsNotNull(baseUserBean, "userBean");
            Intrinsics.checkParameterIsNotNull(clickArea, "clickArea");
            this.userBean = baseUserBean;
            this.clickArea = clickArea;
            this.pos = i;
        }

        public final BaseUserBean getUserBean() {
            return this.userBean;
        }

        public final ClickArea getClickArea() {
            return this.clickArea;
        }

        public final int getPos() {
            return this.pos;
        }
    }

    public final PublishSubject<ClickInfo> getClickSubject() {
        return this.clickSubject;
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // attachToRoot is false because the list attaches the row itself; the parent is passed
        // only so the root's layout parameters are resolved against it.
        View inflate = layoutInflater.inflate(R.layout.matrix_item_recommend_user_v5_new, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…er_v5_new, parent, false)");
        return new KotlinViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, BaseUserBean baseUserBean) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(baseUserBean, "item");
        // Each full bind subscribes the shared subject to this row's clicks and maps them to
        // USER_ITEM.
        ViewClicks.clicks$default(kotlinViewHolder.itemView, 0L, 1, null).map(new UserItemClickMapper(baseUserBean, kotlinViewHolder)).subscribe(this.clickSubject);
        bindFollowButton(kotlinViewHolder, baseUserBean);
        // bindUserItem also binds the live state, taken from the bean.
        bindUserItem(kotlinViewHolder, baseUserBean);
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder kotlinViewHolder, BaseUserBean baseUserBean, List<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(kotlinViewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(baseUserBean, "item");
        Intrinsics.checkParameterIsNotNull(list, "payloads");
        // With no payloads, the base class does the full bind.
        if (list.isEmpty()) {
            super.onBindViewHolder(kotlinViewHolder, baseUserBean, list);
            return;
        }
        // Only the first payload is read, and any payload other than a follow change or a live
        // change leaves the row as it is.
        Object payload = list.get(0);
        if (payload instanceof RecommendUserDiffCalculator.FollowChangePayload) {
            bindFollowButton(kotlinViewHolder, baseUserBean);
        } else if (payload instanceof RecommendUserDiffCalculator.LiveChangePayload) {
            bindLive(kotlinViewHolder, ((RecommendUserDiffCalculator.LiveChangePayload) payload).getLiveState(), baseUserBean);
        }
    }

    public final void bindFollowButton(KotlinViewHolder kotlinViewHolder, BaseUserBean baseUserBean) {
        TextView textView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_follow);
        Intrinsics.checkExpressionValueIsNotNull(textView, "followView");
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // The width is fixed at 90 dp, converted with the system display metrics; at density 3
        // that is 270 pixels.
        textView.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 90, system.getDisplayMetrics()));
        // Followed users get the unfollow label, an unselected button and the
        // colorWhitePatch1_alpha_40 text color. Other users get the follow label, a selected
        // button and colorWhitePatch1.
        int labelRes = R.string.matrix_unfollow_it;
        if (!baseUserBean.getFollowed()) {
            labelRes = R.string.matrix_profile_homefragent_title_follow;
        }
        textView.setText(labelRes);
        textView.setSelected(!baseUserBean.getFollowed());
        int textColorRes = com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1_alpha_40;
        if (!baseUserBean.getFollowed()) {
            textColorRes = com.lorvodex.xhstheme.R.color.xhsTheme_colorWhitePatch1;
        }
        textView.setTextColor(ColorUtils.getColor(textColorRes));
        // Clicks on the button are mapped to FOLLOW_BTN and fed into the same subject as the row's
        // clicks.
        ViewClicks.clicks$default(textView, 0L, 1, null).map(new FollowClickMapper(baseUserBean, kotlinViewHolder)).subscribe(this.clickSubject);
    }

    public final void bindUserItem(KotlinViewHolder kotlinViewHolder, BaseUserBean baseUserBean) {
        String recommendInfo;
        ((LiveAvatarView) kotlinViewHolder.getContainerView().findViewById(R.id.iv_avatar)).setAvatarImage(baseUserBean.getImage());
        ((RedViewUserNameView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_user_name)).setVerifiedText(baseUserBean.getName(), Integer.valueOf(baseUserBean.getRedOfficialVerifyType()));
        bindLive(kotlinViewHolder, baseUserBean.getLive(), baseUserBean);
        // The recommendation view is hidden before its text is set, and an empty recommendation
        // gives it empty text.
        ViewUtils2.hide((TextView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_recommend_info));
        TextView textView = (TextView) kotlinViewHolder.getContainerView().findViewById(R.id.tv_recommend_info);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tv_recommend_info");
        if (baseUserBean.getRecommendInfo().length() > 0) {
            recommendInfo = baseUserBean.getRecommendInfo();
        } else {
            recommendInfo = "";
        }
        textView.setText(recommendInfo);
    }

    /**
     * Only when the state equals LiveStatus.LIVE does the avatar get the live flag, the badge
     * and a USER_AVATAR click source. Any other state clears the live flag and the avatar's click.
     */
    public final void bindLive(final KotlinViewHolder kotlinViewHolder, UserLiveState userLiveState, final BaseUserBean baseUserBean) {
        LiveAvatarView liveAvatarView = (LiveAvatarView) kotlinViewHolder.getContainerView().findViewById(R.id.iv_avatar);
        if (userLiveState.getLiveState() == LiveStatus.LIVE.getValue()) {
            liveAvatarView.setLive(true);
            liveAvatarView.setLiveTagIcon(BadgeDrawables.getBadgeDrawable(userLiveState.getHasDraw(), userLiveState.getHasRedPacket(), userLiveState.getHasGoods()));
            // Like the other mappers, this one reads the holder position at click time, and it
            // tags the click USER_AVATAR.
            ViewClicks.clicks$default(liveAvatarView, 0L, 1, null).map(new Function<Unit, ClickInfo>() {
                @Override
                public ClickInfo apply(Unit unit) {
                    Intrinsics.checkParameterIsNotNull(unit, "it");
                    return new ClickInfo(baseUserBean, ClickArea.USER_AVATAR, kotlinViewHolder.getAdapterPosition());
                }
            }).subscribe(this.clickSubject);
            return;
        }
        // setOnClickListener marks a view clickable even when the listener is null, so clickable
        // is cleared afterwards. Otherwise a non-live avatar would still take taps meant for the
        // row.
        liveAvatarView.setLive(false);
        liveAvatarView.setOnClickListener(null);
        liveAvatarView.setClickable(false);
    }

    /**
     * Each binder creates one subject, and every row it binds shares it.
     */
    public RecommendUserBinder() {
        PublishSubject<ClickInfo> create = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "PublishSubject.create<RecommendUserClickInfo>()");
        this.clickSubject = create;
    }
}
