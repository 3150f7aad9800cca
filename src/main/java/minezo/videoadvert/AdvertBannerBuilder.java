/*
 * Creates the advert banner unit: it inflates the banner layout, makes a fresh controller, builds
 * a Dagger component from the parent dependency and a view holder that wraps the view and
 * controller, and returns a router holding all three. The dependency interface lists the three
 * values the component later injects into the controller: the note update stream, the holder
 * lifecycle stream and the tracker builder factory.
 */
package minezo.videoadvert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvodex.matrix.R;
import com.lorvodex.matrix.minezo.entities.NoteFeed;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.framework.BaseBuilder2;
import app.framework.BaseComponent;
import app.framework.BasePresenter;
import lorvodex.lifecycle.HolderEvent;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertBannerBuilder extends BaseBuilder2<View, AdvertBannerRouter, AdvertBannerBuilder.AdvertBannerDependency> {

    public interface AdvertBannerComponent extends BaseComponent<AdvertBannerController> {
    }

    /**
     * Every method must return non-null; the component checks each result during injection and
     * throws otherwise.
     */
    public interface AdvertBannerDependency {
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream();

        Observable<Pair<HolderEvent, Integer>> adsSubject();

        AdvertTrackerBuilderFactory trackerBuilderFactory();
    }

    /**
     * Passed to the component as its module; its presenter method backs the component's presenter
     * provider.
     */
    public static final class AdvertBannerViewHolder extends BasePresenter<View, AdvertBannerController> {
        public AdvertBannerViewHolder(View view, AdvertBannerController advertBannerController) {
            super(view, advertBannerController);
            Intrinsics.checkParameterIsNotNull(view, "view");
            Intrinsics.checkParameterIsNotNull(advertBannerController, "controller");
        }

        /**
         * Creates a new presenter on every call; the component wraps this in DoubleCheck, so one
         * component hands out a single instance.
         */
        public final AdvertBannerPresenter presenter() {
            return new AdvertBannerPresenter(getView());
        }
    }

    public AdvertBannerBuilder(AdvertBannerDependency advertBannerDependency) {
        super(advertBannerDependency);
        Intrinsics.checkParameterIsNotNull(advertBannerDependency, "dependency");
    }

    @Override // app.framework.BaseBuilder2
    public View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        // attachToRoot is false, so the parent supplies layout parameters but the view is not
        // added to it here.
        View inflate = layoutInflater.inflate(R.layout.matrix_video_feed_ads_bar_layout, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026, parentViewGroup, false)");
        return inflate;
    }

    public final AdvertBannerRouter build(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parentViewGroup");
        View createView = super.createView(viewGroup);
        // Each build gets its own controller, which the view holder and the router share.
        AdvertBannerController advertBannerController = new AdvertBannerController();
        DaggerAdvertBannerComponent.Builder builder = DaggerAdvertBannerComponent.builder();
        builder.dependency(getDependency());
        builder.module(new AdvertBannerViewHolder(createView, advertBannerController));
        AdvertBannerComponent build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "component");
        return new AdvertBannerRouter(createView, advertBannerController, build);
    }
}
