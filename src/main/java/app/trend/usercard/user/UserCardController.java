/*
 * Binds one recommended-user card. Every data update stores the card. A full refresh also pushes
 * the user into the presenter and emits the recommend reason and follow state to the shared
 * streams. A follow-click payload re-emits only the follow state. On attach, view clicks become a
 * tracking call plus navigation to the user's page, using the last stored card. Reading any of the
 * three injected fields before injection throws.
 */
package app.trend.usercard.user;

import android.os.Bundle;
import trend.banner.event.FollowUpdate;
import trend.banner.event.RecommendReason;
import trend.banner.event.TrendVideoState;
import app.tracking.events.NoteTracker;
import app.utils.rx.ViewClicks;
import lorvodex.lifecycle.LifecycleComponentController;
import com.lorvodex.android.xhscomm.router.Routers;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.v2.trend.entities.UserCard;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;

public final class UserCardController extends LifecycleComponentController<UserPresenter, UserCardController, RecommendUserLinker, UserCard> {

    public PublishSubject<RecommendReason> recommendSubject;

    public PublishSubject<FollowUpdate> followUpdateSubject;

    public XhsActivity activity;

    public UserCard card;

    /**
     * position is a function, so the index is read at the moment the follow event is emitted. When
     * showRecommend is false, an empty reason is sent instead of skipping the emit, so each bind
     * yields one reason event and then one follow event.
     */
    public final void bindUser(Function0<Integer> position, final UserCard data) {
        getPresenter().bindUser(data.getUser());
        PublishSubject<RecommendReason> recommendSubject = this.recommendSubject;
        if (recommendSubject != null) {
            recommendSubject.onNext(data.getShowRecommend() ? new RecommendReason(data.getRecommend()) : new RecommendReason(""));
            PublishSubject<FollowUpdate> followUpdateSubject = this.followUpdateSubject;
            if (followUpdateSubject != null) {
                followUpdateSubject.onNext(new FollowUpdate(((Number) position.invoke()).intValue(), data.getUser().getFollowed(), data.getShowRecommend()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("followUpdateSubject");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recommendSubject");
        }
    }

    @Override
    public void onUpdateData(Function0<Integer> position, UserCard data, Object payload) {
        Intrinsics.checkParameterIsNotNull(position, "position");
        Intrinsics.checkParameterIsNotNull(data, "data");

        // Stored before any branch so the click handler set up in onAttach uses the latest card,
        // even after a partial update.
        card = data;

        // Only a null payload or an empty list triggers a full rebind; any other payload, such as
        // a non-empty list, skips bindUser.
        if (payload == null || (payload instanceof List && ((List) payload).isEmpty())) {
            //完全刷新
            bindUser(position,  data);
        }
        //局部刷新
        if (payload == TrendVideoState.FOLLOW_CLICK) {
            // Reached only when the payload is the FOLLOW_CLICK constant itself, since the
            // comparison is by identity. It emits a new FollowUpdate carrying the current followed
            // flag without rebinding the user.
            PublishSubject<FollowUpdate> publishSubject = followUpdateSubject;
            if (publishSubject != null) {
                publishSubject.onNext(new FollowUpdate(position.invoke(), data.getUser().getFollowed(), data.getShowRecommend()));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("followUpdateSubject");
            }
        }
    }

    public final XhsActivity getActivity() {
        XhsActivity xhsActivity = this.activity;
        // Throws the uninitialized-property exception when injection has not set the activity, so
        // navigation cannot start without one.
        if (xhsActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return xhsActivity;
    }

    @Override
    public void onAttach(Bundle savedInstanceState) {
        super.onAttach(savedInstanceState);

        //绑定点击事件
        ViewClicks.bind(getPresenter().clicks(), this, new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                UserCard data = card;
                // Clicks that arrive before any data are ignored, because card is still null.
                if (data != null) {
                    // A noteShowType of 0 selects the press tracking event and any other value
                    // selects the other event; both events get the card title and the user id.
                    if (data.getNoteShowType() == 0) {
                        NoteTracker.INSTANCE.trackTabUserPress(data.getTitle(), data.getUser().getId());
                    } else {
                        NoteTracker.INSTANCE.trackTabUserOnly(data.getTitle(), data.getUser().getId());
                    }
                    // Opens the user page with the user's id and name as extras, using the
                    // injected activity to open it.
                    Routers.build("xhsdiscover://other_user_page").withString("uid", data.getUser().getId()).withString("nickname", data.getUser().getName()).open(getActivity());
                }
                return Unit.INSTANCE;
            }
        });
    }
}
