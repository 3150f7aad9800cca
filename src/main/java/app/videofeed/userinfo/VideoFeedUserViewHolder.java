/*
 * Fills the user row of a video feed item from a NoteFeed: an avatar with a live badge, a nickname
 * shortened when long, and a follow button. The button's text, selected state, padding, width and
 * gravity depend on the follow state and the lead action. bindFeed runs the three binders in turn,
 * and followClicks and viewClicks expose throttled click streams for the button and the whole
 * view. Each binder looks up its view by id on the held view, so the layout must contain those
 * ids.
 */
package app.videofeed.userinfo;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvodex.entities.UserLiveState;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.redview.LiveAvatarView;
import com.lorvodex.redview.RedViewUserNameView;

import app.account.AccountManager;
import app.ui.util.BadgeDrawables;
import app.framework.BasePresenter2;
import app.feed.live.LiveStateUtils;
import app.feed.text.TextEllipsizer;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class VideoFeedUserViewHolder extends BasePresenter2<View> {

    public VideoFeedUserViewHolder(final View view) {
        super(view);
    }

    /*
        bind user info
     */
    public final void bindFeed(NoteFeed noteFeed) {
        bindAvatar(noteFeed);
        bindNickName(noteFeed);
        bindFollowButton(noteFeed);
    }

    public final void bindAvatar(NoteFeed noteFeed) {
        // Requires a non-null user and live state; both are dereferenced directly.
        final UserLiveState userLiveState = noteFeed.getUser().getLive();

        final LiveAvatarView liveAvatarView = getView().findViewById(R.id.matrixAvatarView);
        liveAvatarView.setAvatarImage(noteFeed.getUser().getImage());
        // The badge drawable is picked from three flags of the live state: draw, red packet and
        // goods.
        liveAvatarView.setLiveTagIcon(BadgeDrawables.getBadgeDrawable(userLiveState.getHasDraw(), userLiveState.getHasRedPacket(), userLiveState.getHasGoods()));
        liveAvatarView.setLive(LiveStateUtils.isLive(userLiveState));
    }

    public final void bindNickName(final NoteFeed noteFeed) {
        final String name = noteFeed.getUser().getName();
        int nicknameLength = TextEllipsizer.getTextLength(name);
        String originNickname;
        // Length comes from TextEllipsizer.getTextLength, not String.length. Above 20, truncate
        // receives the inclusive range 0..19 (20 positions) plus an ellipsis; a name measuring
        // exactly 20 stays whole.
        if (nicknameLength > 20) {
            originNickname = TextEllipsizer.truncate(name, new IntRange(0, 19), "…");
        } else {
            originNickname = name;
        }

        RedViewUserNameView redViewUserNameView = getView().findViewById(R.id.matrixNickNameView);
        redViewUserNameView.setVerifiedText(originNickname, noteFeed.getUser().getRedOfficialVerifyType());
    }

    /*
        bind follow button
     */
    public final void bindFollowButton(final NoteFeed noteFeed) {
        // For the user's own post, the button is hidden and the method returns early, so none of
        // the text, padding, width or gravity below is set.
        if (AccountManager.isMe(noteFeed.getUser().getId())) {
            ViewUtils2.hide(getView().findViewById(R.id.matrixFollowView));
            return;
        }

        final TextView followView = getView().findViewById(R.id.matrixFollowView);
        // 15 dp converted with the system display metrics rather than the view's own resources; at
        // density 2.0 this gives 30 px.
        final int FOLLOW_PADDING = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, Resources.getSystem().getDisplayMetrics());

        final String text;

        // Text choice: a followed user gets the followed string. An unfollowed user whose lead
        // action is follow_user and whose follow type is content gets the feed's lead description.
        // Every other case gets the follow string.
        if (noteFeed.getUser().getFollowed()) {
            text = this.getView().getContext().getResources()
                    .getString(R.string.matrix_video_feed_item_followed);
        } else if (Intrinsics.areEqual(noteFeed.getLeadAction(), "follow_user")) {
            if (Intrinsics.areEqual(noteFeed.getFollowType(), "content"))
                text = noteFeed.getLeadDesc();
            else
                text = this.getView().getContext().getResources()
                        .getString(R.string.matrix_video_feed_item_follow);

        } else
            text = this.getView().getContext().getResources()
                    .getString(R.string.matrix_video_feed_item_follow);

        followView.setText(text);
        // Selected exactly when the user is followed.
        followView.setSelected(noteFeed.getUser().getFollowed());
        followView.setPadding(FOLLOW_PADDING, followView.getPaddingTop(), FOLLOW_PADDING, followView.getPaddingBottom());

        // Read back from the view after setText, so the measured width matches the text chosen
        // above.
        final String followText = followView.getText().toString();

        final int textWidth = (int) followView.getPaint().measureText(followText);
        // Width is 1 + measured text px + 30 dp in px, so the 30 dp matches the two 15 dp side
        // paddings; text measuring 80 px at density 2.0 gives 1 + 80 + 60 = 141 px.
        followView.setWidth(1 + textWidth + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, Resources.getSystem().getDisplayMetrics()));

        int gravityType;

        // Centered unless the user is unfollowed and the lead action is follow_user; that case
        // uses CENTER_VERTICAL, which sets no horizontal centering.
        if ((noteFeed.getUser().getFollowed())
            || !Intrinsics.areEqual(noteFeed.getLeadAction(), "follow_user")
            )
            gravityType = Gravity.CENTER;
        else
            gravityType = Gravity.CENTER_VERTICAL;

        followView.setGravity(gravityType);
    }

    public final Observable<Unit> followClicks() {
        // Each call builds a new throttled click stream on the follow button.
        return ViewClicks.throttleClicks(getView().findViewById(R.id.matrixFollowView),  0, 1, null);
    }

    public final Observable<Unit> viewClicks() {
        // Same arguments as followClicks, but over the whole item view.
        return ViewClicks.throttleClicks(getView(), 0, 1, null);
    }
}
