package app.follow.recommend;

import feed.notecard.base.BinderOnlyComponent;
import io.reactivex.Observable;

/** Hands the row binder's taps (row, live avatar, follow button) to the row controller. */
public final class FollowUserPresenter extends BinderOnlyComponent<RecommendUserBinder> {
    public FollowUserPresenter(RecommendUserBinder binder) {
        super(binder);
    }

    public final Observable<RecommendUserBinder.ClickInfo> clicks() {
        return getBinder().getClickSubject();
    }
}
