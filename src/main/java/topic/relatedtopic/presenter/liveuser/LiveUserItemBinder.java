/*
 * Renders one live user in the list and turns taps into events. onCreateViewHolder inflates the
 * cell layout. onBindViewHolder fills the avatar, name, subtitle and live badge from the item,
 * then routes throttled clicks on the whole cell through LiveUserClickMapper into clickSubject.
 * Subscribers of getClickSubject() receive (user, position) pairs from every bound cell through
 * this one shared subject.
 */
package topic.relatedtopic.presenter.liveuser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvodex.matrix.R;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.redview.multiadapter.KotlinViewHolder;

import app.topic.model.TopicUsersInfo;

import multiadapter.BaseItemBinder;
import app.theme.ColorUtils;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.subjects.PublishSubject;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a TopicUsersInfo.TopicUser into a live-user cell and forwards each click as a (user, adapter
 * position) pair.
 */
public final class LiveUserItemBinder extends BaseItemBinder<TopicUsersInfo.TopicUser, KotlinViewHolder> {

    /**
     * A PublishSubject does not replay, so a subscriber gets only the clicks that happen after it
     * subscribes to getClickSubject().
     */
    public final PublishSubject<Pair<TopicUsersInfo.TopicUser, Integer>> clickSubject;

    public LiveUserItemBinder() {
        PublishSubject<Pair<TopicUsersInfo.TopicUser, Integer>> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<Pa\u2026rsInfo.TopicUser, Int>>()");
        this.clickSubject = subject;
    }

    public final PublishSubject<Pair<TopicUsersInfo.TopicUser, Integer>> getClickSubject() {
        return this.clickSubject;
    }

    @Override
    public void onBindViewHolder(KotlinViewHolder holder, TopicUsersInfo.TopicUser item) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(item, "item");
        LiveAvatarView liveAvatarView = (LiveAvatarView) holder.getContainerView().findViewById(R.id.liveUserAvatar);
        liveAvatarView.setAvatarImage(item.getImage());
        View userAvatarCircleBackground = holder.getContainerView().findViewById(R.id.userAvatarCircleBackground);
        Intrinsics.checkExpressionValueIsNotNull(userAvatarCircleBackground, "holder.userAvatarCircleBackground");
        // The same drawable is set on every bind, so a recycled cell never keeps a different
        // background.
        userAvatarCircleBackground.setBackground(ColorUtils.getDrawable(R.drawable.matrix_minezo_top_story_circle_hey_border));
        TextView textView = (TextView) holder.getContainerView().findViewById(R.id.userNameView);
        Intrinsics.checkExpressionValueIsNotNull(textView, "holder.userNameView");
        textView.setText(item.getNickname());
        TextView textView2 = (TextView) holder.getContainerView().findViewById(R.id.userNameView);
        // The visibility of the name and of the subtitle each follows whether its string is
        // non-empty. For example, an empty nickname passes false to showIf.
        ViewUtils2.showIf(textView2, item.getNickname().length() > 0, null, 2, null);
        TextView textView3 = (TextView) holder.getContainerView().findViewById(R.id.subtitleTextView);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "holder.subtitleTextView");
        textView3.setText(item.getSubtitle());
        TextView textView4 = (TextView) holder.getContainerView().findViewById(R.id.subtitleTextView);
        ViewUtils2.showIf(textView4, item.getSubtitle().length() > 0, null, 2, null);
        // Both branches set the flag explicitly, so a recycled cell that showed a live user is
        // reset when it is rebound to a user who is not living.
        if (item.getLiving()) {
            ((LiveAvatarView) holder.getContainerView().findViewById(R.id.liveUserAvatar)).setLive(true);
        } else {
            ((LiveAvatarView) holder.getContainerView().findViewById(R.id.liveUserAvatar)).setLive(false);
        }
        // Clicks on the whole cell are throttled, mapped to (item, position) by
        // LiveUserClickMapper, and pushed into clickSubject. The mapper captures the item from
        // this bind.
        ViewClicks.throttleClicks(holder.getContainerView(), 0L, 1, null)
                .map(new LiveUserClickMapper(item, holder))
                .subscribe(this.clickSubject);
    }

    @Override
    public KotlinViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // With attachToRoot set to false, the parent only supplies layout params; the view is not
        // added to it here.
        View view = inflater.inflate(R.layout.matrix_topic_live_user_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026user_item, parent, false)");
        return new KotlinViewHolder(view);
    }
}
