/*
 * Reacts to follow-state updates and to taps on the follow view. Each FollowUpdate repaints the
 * view through the presenter and records the position and followed flag, and each later tap
 * reports those recorded values on the click subject. Both subjects have to be injected before
 * onAttach runs, because that is where they are subscribed.
 */
package app.trend.usercard.user.follow;

import android.os.Bundle;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.subjects.PublishSubject;
import trend.banner.event.ClickEvent;
import trend.banner.event.FollowUpdate;

public final class FollowController extends BaseController<FollowPresenter, FollowController, FollowLinker> {

    public PublishSubject<FollowUpdate> followUpdateSubject;

    // Stays -1 while the recommendation is shown, so no click event is sent.
    public int position = -1;
    /**
     * Followed state from the latest update, sent unchanged in the click event; a tap does not
     * flip it here.
     */
    public boolean followed;

    public FollowController() {

    }

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);

        ViewClicks.subscribe(followUpdateSubject, this, new Function1<FollowUpdate, Unit>() {
            @Override
            public Unit invoke(FollowUpdate it) {
                getPresenter().updateFollowState(it);
                // Example: an update with showRecommend false, position 3 and followed true stores
                // 3 and true, so a later tap emits ClickEvent(3, true); with showRecommend true
                // the position goes back to -1.
                position = it.getShowRecommend() ? -1 : it.getPosition();
                followed = it.isFollowed();
                return Unit.INSTANCE;
            }
        });

        ViewClicks.subscribe(getPresenter().getFollowUpdates(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                if (position >= 0) {
                    getFollowClickEvent().onNext(new ClickEvent(position, followed));
                }
                return Unit.INSTANCE;
            }
        });
    }

    public PublishSubject<ClickEvent> getFollowClickEvent() {
        return followClickEvent;
    }

    public PublishSubject<ClickEvent> followClickEvent;
}
