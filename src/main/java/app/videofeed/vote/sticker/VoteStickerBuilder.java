/*
 * Builds a vote sticker unit made of a view, a new controller and a subcomponent that injects that
 * controller, all handed to a router. buildSticker reuses the given view or creates one under the
 * parent. It then pairs that view with the controller in a module and builds the component from
 * the base builder's dependency plus that module. The dependency interface lists what the
 * controller later receives: feed stream, activity, repository, adapter and orientation stream.
 * inflateView builds the view in code, not from a layout.
 */
package app.videofeed.vote.sticker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import com.lorvodex.matrix.videofeed.item.vote.VoteStickerView;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;

import videofeed.slide.state.SlideState;
import app.feed.operate.VideoFeedRepository;

import io.reactivex.Observable;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class VoteStickerBuilder extends BaseBuilder2<VoteStickerView, VoteStickerRouter, VoteStickerBuilder.VoteStickerDependency> {
    
    public VoteStickerBuilder(final VoteStickerDependency dependency) {
        // The super call must come first, so the base builder already holds the dependency when
        // this null check runs.
        super(dependency);
        Intrinsics.checkParameterIsNotNull(dependency, "dependency");
    }

    public final VoteStickerRouter buildSticker(final ViewGroup parentViewGroup, VoteStickerView inflateView) {
        Intrinsics.checkParameterIsNotNull(parentViewGroup, "parentViewGroup");
        // A null view means none is being reused, so one is created under parentViewGroup.
        if (inflateView == null) {
            inflateView = createView(parentViewGroup);
        }
        // Each call makes its own controller, so two routers never share one.
        final VoteStickerController voteStickerController = new VoteStickerController();
        final VoteStickerComponent.Builder component = VoteStickerComponent.builder();
        component.dependency((VoteStickerDependency)this.getDependency());
        // The module carries the same view and controller, and the presenter it provides is built
        // on this view.
        component.module(new VoteStickerModule(inflateView, voteStickerController));
        final VoteStickerSubcomponent subcomponent = component.build();
        Intrinsics.checkExpressionValueIsNotNull((Object)subcomponent, "component");
        // The router gets the same view and controller the component was built with, plus the
        // component for injecting later.
        return new VoteStickerRouter(inflateView, voteStickerController, subcomponent);
    }

    @Override
    public VoteStickerView inflateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        final Context context = layoutInflater.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object)context, "inflater.context");
        VoteStickerView view = new VoteStickerView(context, null, 0, 6, null);
        // Giving the view this id lets lookups by voteStickerContainer find it.
        view.setId(com.lorvodex.matrix.R.id.voteStickerContainer);
        return view;
    }

    public interface VoteStickerDependency {
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> feedStream();

        XhsActivity activity();

        VideoFeedRepository repository();

        MultiTypeAdapter getAdapter();

        /**
         * As a BehaviorSubject it replays the latest slide state to each new subscriber.
         */
        io.reactivex.subjects.BehaviorSubject<SlideState> getOrientationStream();
    }

    public interface VoteStickerSubcomponent extends BaseComponent<VoteStickerController> {
    }

    /**
     * Holds the view and controller for the component, and presenter() makes a new presenter on
     * each call.
     */
    public static final class VoteStickerModule extends BasePresenter<VoteStickerView, VoteStickerController> {
        public VoteStickerModule(VoteStickerView view, VoteStickerController controller) {
            super(view, controller);
        }

        public final VoteStickerPresenter presenter() {
            return new VoteStickerPresenter((VoteStickerView) getView());
        }
    }
    
}
