/*
 * Binds profile data to the avatar card view and exposes the card's clicks as observables.
 * handleUserUpdate is the main entry point. For qualifying update types it pushes the avatar,
 * nickname and user number into the view, then calls renderTags. renderTags rebuilds the tag row
 * with one inflated view per tag, wires each tag's click to the shared tagClicks subject, and
 * schedules a tip when the tag carries pop text. The click and tip subscriptions are bound to this
 * presenter through ViewClicks.subscribeWithScope, and the nested classes are the callbacks they
 * use.
 */
package app.profile.avatarcard.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvodex.account.entities.UserInfo;
import com.lorvodex.account.entities.UserInfo.Tag;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.profile.newpage.basicinfo.avatarcard.UserAvatarCardView;
import com.lorvodex.matrix.v2.profile.newpage.widgets.NickNameTextView;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.widgets.XYImageView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.framework.BasePresenter2;
import app.widgets.ImageRequestOptions;
import app.common.content.util.GuideTipsHelper;
import app.error.ErrorLogger;
import app.core.matrix.base.utils.ShadowHelper;
import app.profile.router.TrackEvents;
import app.profile.source.ProfileFlags;
import app.profile.status.ProfileUpdateEvent;
import app.profile.status.StatusEvent;
import app.common.utils.ViewSizeUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 个人页头像卡片：头像、昵称、用户号、标签
 */
public final class UserAvatarCardPresenter extends BasePresenter2<UserAvatarCardView> {

    /** 标签点击事件 */
    public final PublishSubject<Tag> tagClicks;

    /**
     * The subject is created once per presenter, so every tag rendered during the presenter's
     * lifetime emits into the same stream.
     */
    public UserAvatarCardPresenter(UserAvatarCardView userAvatarCardView) {
        super(userAvatarCardView);
        PublishSubject<Tag> p2 = PublishSubject.create();
        tagClicks = p2;
    }

    /**
     * Refreshes only the nickname, and unlike handleUserUpdate it does not check the update type.
     */
    public final void bindUserInfo(ProfileUpdateEvent it) {
        getView().setNickname(it.getUserInfo());
    }

    /**
     * Rebuilds the tag row from scratch on each call, adding tags in list order with a 5 dp right
     * margin each. A null context returns before anything is touched, so earlier tags stay in
     * place.
     */
    public final void renderTags(UserInfo userInfo, final Context context) {
        if (context == null) {
            return;
        }
        final ArrayList<Tag> arrayList = userInfo.getTags();
        ((LinearLayout)getView().findCachedView(R.id.matrix_profile_new_page_tags_ll)).removeAllViews();
        // Clearing happens before this check, so a null or empty list leaves the row empty and
        // hidden instead of showing tags from a previous render.
        boolean currentStatus = arrayList == null || arrayList.isEmpty();
        if (currentStatus) {
            ViewUtils2.hide((LinearLayout)getView().findCachedView(R.id.matrix_profile_new_page_tags_ll));
            return;
        }
        for (final Tag tag : arrayList) {
            final View tagView = LayoutInflater.from(context).inflate(R.layout.matrix_profile_new_page_avatar_card_tag, (LinearLayout)getView().findCachedView(R.id.matrix_profile_new_page_tags_ll), false);
            // An empty icon string hides the icon view. A non-empty one is loaded, after resizing
            // when the tag gives a positive size.
            boolean it = tag.getIcon().length() > 0;
            if (it) {
                int n2;
                int n3;
                if (tag.getIconSize() > 0) {
                    // applyDimension with unit 1 (dip) converts the tag's size from dp to pixels
                    // using the system display metrics. For example, size 20 on a density-3 screen
                    // gives a 60 by 60 px icon.
                    ViewSizeUtils.setWidth((XYImageView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_icon), (int)TypedValue.applyDimension(1, (float)tag.getIconSize(), Resources.getSystem().getDisplayMetrics()));
                    ViewSizeUtils.setHeight((XYImageView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_icon), (int)TypedValue.applyDimension(1, (float)tag.getIconSize(), Resources.getSystem().getDisplayMetrics()));
                    // A sized icon gives the tag 2 dp left and 6 dp right padding (6 px and 18 px
                    // at density 3), and its text 1 dp left and 2 dp right. Tags without a size
                    // keep the layout's padding.
                    int n4 = (int)TypedValue.applyDimension(1, (float)2, Resources.getSystem().getDisplayMetrics());
                    n3 = 0;
                    n2 = (int)TypedValue.applyDimension(1, (float)6, Resources.getSystem().getDisplayMetrics());
                    int n5 = n3;
                    tagView.setPadding(n4, n3, n2, n5);
                    n2 = (int)TypedValue.applyDimension(1, (float)1, Resources.getSystem().getDisplayMetrics());
                    n3 = (int)TypedValue.applyDimension(1, (float)2, Resources.getSystem().getDisplayMetrics());
                    n5 = 0;
                    tagView.findViewById(R.id.profile_new_page_avatar_card_tag_tv).setPadding(n2, n5, n3, n5);
                }
                XYImageView.loadImage((XYImageView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_icon), new ImageRequestOptions(tag.getIcon(), 0, 0, null, 0, 0, null, 0, 0.0f, 510, null), null, 2, null);
            } else {
                XYImageView xYImageView = (XYImageView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_icon);
                ViewUtils2.hide(xYImageView);
            }
            TextView textView = (TextView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_tv);
            textView.setText(tag.getName());
            TextView textView2 = (TextView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_tv);
            // An empty name hides the text view, so an icon-only tag shows just its icon.
            currentStatus = tag.getName().length() == 0;
            ViewUtils2.hideIf(textView2, currentStatus);
            ViewUtils2.showIf((ImageView)tagView.findViewById(R.id.profile_new_page_avatar_card_tag_arrow), tag.getShowArrow(), null, 2, null);
            ViewUtils2.setMarginRight(tagView, (int)TypedValue.applyDimension(1, (float)5, Resources.getSystem().getDisplayMetrics()));
            ((LinearLayout)getView().findCachedView(R.id.matrix_profile_new_page_tags_ll)).addView(tagView);
            Observable<Unit> observable = ViewClicks.clicks(tagView, 0L, 1, null);
            // Each tag view gets its own click subscription scoped to this presenter, and errors
            // are passed to the logger.
            ViewClicks.subscribeWithScope(observable, this, new TagClickAction(tag, context, this, userInfo, context), new TagClickErrorLogger());
            ShadowHelper.setShadow(tagView, 9.0f, 0.0f, 0.0f, 2.5f, 2.5f, 6, null);
            // Only tags with non-empty pop text get a tip; the others continue to the next tag.
            it = tag.getPopDesc().length() > 0;
            if (!it) continue;
            PublishSubject<Unit> subject = PublishSubject.create();
            // The pipeline emits the fresh subject once. On the main thread, PopDescMapper shows
            // the tip and returns a callback, which after five seconds is invoked by
            // PopDescConsumer. The second observeOn is needed because delay emits on RxJava's
            // computation scheduler.
            Observable<Function0<? extends Unit>> tipsObservable = Observable.just(subject).observeOn(AndroidSchedulers.mainThread()).map(new PopDescMapper(tagView, tag, context, this, userInfo, context)).delay(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
            ViewClicks.subscribeWithScope(tipsObservable, this, PopDescConsumer.INSTANCE, new PopDescErrorLogger());
        }
        // The row is shown at the end because an earlier empty render may have hidden it.
        ViewUtils2.show((LinearLayout)getView().findCachedView(R.id.matrix_profile_new_page_tags_ll));
    }

    /**
     * 渲染{@code it}中的用户号到view中
     */
    public final void refreshUserInfo(ProfileUpdateEvent it) {
        getView().setRedId(it.getUserInfo());
    }

    /**
     * Pushes the avatar, nickname, user number and tags, in that order. Any other update type
     * returns early and leaves the card as it is.
     */
    public final void handleUserUpdate(ProfileUpdateEvent userInfo, Context context) {
        StatusEvent updateType = userInfo.getUpdateType();
        // 只有这三种更新类型需要刷新整张卡片
        boolean n2 = updateType == StatusEvent.LOAD_FROM_NET || updateType == StatusEvent.USER_INFO_CHANGE || updateType == StatusEvent.LOAD_REFRESH;
        if (!n2) return;
        getView().setAvatar(userInfo.getUserInfo());
        getView().setNickname(userInfo.getUserInfo());
        getView().setRedId(userInfo.getUserInfo());
        renderTags(userInfo.getUserInfo(), context);
    }

    /**
     * 用户信息卡片点击事件
     */
    public final Observable<Unit> cardClicks() {
        // Delegates to the view, which decides what counts as a card click.
        return getView().observeClicks();
    }

    /**
     * 头像点击事件
     */
    public final Observable<Unit> avatarClicks() {
        // Each call asks ViewClicks for a new Observable over the cached avatar view.
        // nicknameClicks and redIdClicks follow the same pattern for their views.
        return ViewClicks.clicks((LiveAvatarView)getView().findCachedView(R.id.iv_avatar), 0L, 1, null);
    }

    /**
     * 昵称点击事件
     */
    public final Observable<Unit> nicknameClicks() {
        return ViewClicks.clicks((NickNameTextView)getView().findCachedView(R.id.profile_new_page_avatar_card_nickname), 0L, 1, null);
    }

    /**
     * 用户号点击事件
     */
    public final Observable<Unit> redIdClicks() {
        return ViewClicks.clicks((TextView)getView().findCachedView(R.id.profile_new_page_avatar_card_redid), 0L, 1, null);
    }

    /**
     * Returns the same subject as the public field. Subscribers get every clicked tag from any
     * render, because TagClickAction emits into it.
     */
    public final PublishSubject<Tag> getTagClicks() {
        return tagClicks;
    }

    /**
     * Turns the tip trigger subject into the callback returned by GuideTipsHelper.showTips,
     * anchored on the tag's text view with the tag's pop text and link.
     */
    private static final class PopDescMapper
    implements Function<PublishSubject<Unit>, Function0<? extends Unit>> {
        final View $tagView;
        final Tag $tag;
        final Context $context;

        PopDescMapper(View view, Tag tag, Context context, UserAvatarCardPresenter userAvatarCardPresenter, UserInfo userInfo, Context context2) {
            this.$tagView = view;
            this.$tag = tag;
            // The context kept is the last constructor argument; renderTags passes the same
            // context in both slots.
            this.$context = context2;
        }

        @Override
        public final Function0<Unit> apply(PublishSubject<Unit> it) {
            TextView textView = (TextView)this.$tagView.findViewById(R.id.profile_new_page_avatar_card_tag_tv);
            // When the tag view has no text view, no tip is shown.
            if (textView == null) return null;
            return GuideTipsHelper.showTips(textView, this.$context, this.$tag.getPopDesc(), this.$tag.getLink(), this.$tagView, false, it);
        }
    }

    /**
     * A stateless singleton that runs the callback produced by PopDescMapper once the delay has
     * passed. invoke delegates to accept so the class can serve as the subscriber's Function1.
     */
    private static final class PopDescConsumer
    extends Lambda<Unit>
    implements Function1<Function0<? extends Unit>, Unit> {
        public static final PopDescConsumer INSTANCE;

        static {
            INSTANCE = new PopDescConsumer();
        }

        PopDescConsumer() {
            super(1);
        }

        public final void accept(Function0<? extends Unit> function0) {
            // A null callback is skipped.
            if (function0 != null) {
                function0.invoke();
            }
        }

        @Override
        public Unit invoke(Function0<? extends Unit> function0) {
            accept(function0);
            return Unit.INSTANCE;
        }
    }

    /**
     * Click handler bound to a single tag and to the presenter whose subject it feeds.
     */
    private static final class TagClickAction
    extends Lambda<Unit>
    implements Function1<Unit, Unit> {
        final Tag $tag;
        final UserAvatarCardPresenter this$0;

        TagClickAction(Tag tag, Context context, UserAvatarCardPresenter userAvatarCardPresenter, UserInfo userInfo, Context context2) {
            super(1);
            this.$tag = tag;
            this.this$0 = userAvatarCardPresenter;
        }

        @Override
        public Unit invoke(Unit it) {
            // Tracking and the flag update run before the tag is emitted. Because PublishSubject
            // delivers synchronously, anything reacting to tagClicks already sees the flag as
            // true.
            TrackEvents.INSTANCE.trackChannelTabClick(this.$tag.getName());
            ProfileFlags.INSTANCE.setFirstFlag(true);
            this.this$0.getTagClicks().onNext(this.$tag);
            return Unit.INSTANCE;
        }
    }

    private static final class TagClickErrorLogger
    implements Function1<Throwable, Unit> {
        @Override
        public Unit invoke(Throwable throwable) {
            // Reports errors from a tag's click subscription.
            ErrorLogger.logError(throwable);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same logging as TagClickErrorLogger, used for the tip pipeline, which can fail in showTips
     * or later in the delayed chain.
     */
    private static final class PopDescErrorLogger
    implements Function1<Throwable, Unit> {
        @Override
        public Unit invoke(Throwable throwable) {
            ErrorLogger.logError(throwable);
            return Unit.INSTANCE;
        }
    }

}
