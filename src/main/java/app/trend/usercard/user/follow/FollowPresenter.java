/*
 * Drives the FollowView for the follow feature: it repaints the button from a FollowUpdate and
 * exposes the view's clicks as an Observable that the controller subscribes to.
 */
package app.trend.usercard.user.follow;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.trend.itembinder.usercard.user.follow.FollowView;

import app.framework.BasePresenter2;
import app.utils.rx.ViewClicks;
import app.utils.view.ViewUtils2;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import trend.banner.event.FollowUpdate;

public final class FollowPresenter extends BasePresenter2<FollowView> {


    public FollowPresenter(final FollowView view) {
        super(view);
    }

    /**
     * Passes !showRecommend as the flag to ViewUtils2.applyTo, along with the repaint block. When
     * followed is true, the block shows the unfollow string and clears the selected state; when it
     * is false, it shows the follow string and sets selected.
     */
    public final void updateFollowState(final FollowUpdate followUpdate) {
        ViewUtils2.applyTo(getView(), !followUpdate.getShowRecommend(), new Function1<FollowView, Unit>() {
            @Override
            public Unit invoke(FollowView $this$applyFollowState) {
                $this$applyFollowState.setText((CharSequence)$this$applyFollowState.getContext().getString(followUpdate.isFollowed() ? R.string.matrix_unfollow_it : R.string.matrix_follow_it));
                $this$applyFollowState.setSelected(!followUpdate.isFollowed());
                return Unit.INSTANCE;
            }
        });
    }

    public final Observable<Unit> getFollowUpdates() {
        return ViewClicks.clicks(getView(), 0L, 1, null);
    }
}
