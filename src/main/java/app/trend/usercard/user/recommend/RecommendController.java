/*
 * Shows a recommend reason on its view: once attached, it subscribes to the injected
 * RecommendReason subject and hands each reason's text to the presenter. The subject has to be
 * injected before onAttach runs, because that is where it is subscribed.
 */
package app.trend.usercard.user.recommend;

import android.os.Bundle;

import app.framework.BaseController;
import app.utils.rx.ViewClicks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.subjects.PublishSubject;
import trend.banner.event.RecommendReason;

public final class RecommendController extends BaseController<RecommendPresenter, RecommendController, RecommendLinker> {
    public RecommendController() {}

    public PublishSubject<RecommendReason> recommendSubject;

    @Override
    public void onAttach(Bundle savedViewState) {
        super.onAttach(savedViewState);
        // Every RecommendReason emitted replaces the shown text via the presenter.
        ViewClicks.subscribe(recommendSubject, this, new Function1<RecommendReason, Unit>() {
            @Override
            public Unit invoke(RecommendReason it) {
                getPresenter().updateRecommend(it.getRecommend());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
