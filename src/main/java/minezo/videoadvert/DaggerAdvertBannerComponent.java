/*
 * Wires the banner controller from two sources: the view holder module, which yields a single
 * cached presenter, and the parent dependency, which yields the update stream, the lifecycle
 * stream and the tracker builder factory. The builder must receive both before build; the
 * component then injects a controller by setting its presenter, binding both streams to it and
 * finally setting the tracker factory.
 */
package minezo.videoadvert;

import app.lib.ads.tracker.AdvertTrackerBuilderFactory;
import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import com.lorvodex.matrix.minezo.entities.NoteFeed;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import javax.inject.Provider;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class DaggerAdvertBannerComponent implements AdvertBannerBuilder.AdvertBannerComponent {
    public final AdvertBannerBuilder.AdvertBannerDependency advertBannerDependency;
    /**
     * Wrapped in DoubleCheck, so the first get creates the presenter and every later get, across
     * all inject calls, returns that same instance.
     */
    public Provider<AdvertBannerPresenter> providePresenterProvider;

    public static final class Builder {
        public AdvertBannerBuilder.AdvertBannerDependency advertBannerDependency;
        public AdvertBannerBuilder.AdvertBannerViewHolder module;

        public Builder() {
        }

        public Builder dependency(AdvertBannerBuilder.AdvertBannerDependency advertBannerDependency) {
            // Null is rejected at this call rather than at build.
            this.advertBannerDependency = (AdvertBannerBuilder.AdvertBannerDependency) Preconditions.checkNotNull(advertBannerDependency);
            return this;
        }

        public Builder module(AdvertBannerBuilder.AdvertBannerViewHolder advertBannerViewHolder) {
            this.module = (AdvertBannerBuilder.AdvertBannerViewHolder) Preconditions.checkNotNull(advertBannerViewHolder);
            return this;
        }

        public AdvertBannerBuilder.AdvertBannerComponent build() {
            // Throws IllegalStateException naming the missing type if the module or the dependency
            // was never set.
            Preconditions.checkBuilderRequirement(this.module, AdvertBannerBuilder.AdvertBannerViewHolder.class);
            Preconditions.checkBuilderRequirement(this.advertBannerDependency, AdvertBannerBuilder.AdvertBannerDependency.class);
            return new DaggerAdvertBannerComponent(this.module, this.advertBannerDependency);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public DaggerAdvertBannerComponent(AdvertBannerBuilder.AdvertBannerViewHolder advertBannerViewHolder, AdvertBannerBuilder.AdvertBannerDependency advertBannerDependency) {
        // Kept because each inject call asks the dependency again for the streams and the tracker
        // factory.
        this.advertBannerDependency = advertBannerDependency;
        initialize(advertBannerViewHolder, advertBannerDependency);
    }

    public final void initialize(AdvertBannerBuilder.AdvertBannerViewHolder advertBannerViewHolder, AdvertBannerBuilder.AdvertBannerDependency advertBannerDependency) {
        this.providePresenterProvider = DoubleCheck.provider(AdvertBannerPresenterFactory.create(advertBannerViewHolder));
    }

    @Override // app.framework.BaseComponent
    public void inject(AdvertBannerController advertBannerController) {
        injectAdvertBannerController(advertBannerController);
    }

    public final AdvertBannerController injectAdvertBannerController(AdvertBannerController advertBannerController) {
        // Because the provider is cached, injecting two controllers through one component gives
        // both the same presenter.
        ControllerInjector.injectPresenter(advertBannerController, this.providePresenterProvider.get());
        Observable<Triple<Function0<Integer>, NoteFeed, Object>> adFeedStream = this.advertBannerDependency.adFeedStream();
        Preconditions.checkNotNull(adFeedStream, "Cannot return null from a non-@Nullable component method");
        // Streams are fetched from the dependency again on every injection; a null stream is
        // rejected before binding.
        LifecycleObservableBinder.bindUpdateObservable(advertBannerController, adFeedStream);
        Observable<Pair<HolderEvent, Integer>> adsSubject = this.advertBannerDependency.adsSubject();
        Preconditions.checkNotNull(adsSubject, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(advertBannerController, adsSubject);
        AdvertTrackerBuilderFactory trackerBuilderFactory = this.advertBannerDependency.trackerBuilderFactory();
        Preconditions.checkNotNull(trackerBuilderFactory, "Cannot return null from a non-@Nullable component method");
        // Set after both bindings; an update that reached onUpdateData before this line would make
        // it throw.
        AdvertBannerInjector.injectTrackerBuilderFactory(advertBannerController, trackerBuilderFactory);
        return advertBannerController;
    }
}
