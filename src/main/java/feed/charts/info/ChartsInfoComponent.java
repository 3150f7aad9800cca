/*
 * Wires a ChartsInfoController to what it needs. The Builder collects the view holder and the
 * outer dependency and refuses to build without both. The constructor keeps the dependency and
 * prepares a cached presenter provider from the holder. Injecting a controller then sets its
 * presenter, binds the two dependency streams to it, and stores the activity and repository in its
 * fields.
 */
package feed.charts.info;

import com.lorvodex.foundation.framework.v2.XhsActivity;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;
import app.feed.operate.VideoFeedRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;

/**
 * 创建 ChartsInfoController 需要的二级依赖。
 */
public final class ChartsInfoComponent implements ChartsInfoBuilder.Component {
    /**
     * Assigned in initialize; DoubleCheck makes the first get() create the presenter and every
     * later get() return that same instance.
     */
    public Provider<ChartsInfoPresenter> presenterProvider;
    public final ChartsInfoBuilder.ChartsInfoDependency dependency;

    public static final class Builder {
        public ChartsInfoBuilder.ChartsInfoViewHolder holder;
        public ChartsInfoBuilder.ChartsInfoDependency dependency;

        public Builder() {
        }

        public Builder holder(ChartsInfoBuilder.ChartsInfoViewHolder holder) {
            // A null argument throws NullPointerException here rather than at build time.
            Preconditions.checkNotNull(holder);
            this.holder = holder;
            return (Builder) this;
        }

        public Builder dependency(ChartsInfoBuilder.ChartsInfoDependency dependency) {
            Preconditions.checkNotNull(dependency);
            this.dependency = dependency;
            return (Builder) this;
        }

        public ChartsInfoBuilder.Component build() {
            // Throws IllegalStateException if holder(...) or dependency(...) was never called on
            // this builder.
            Preconditions.checkBuilderRequirement(this.holder, ChartsInfoBuilder.ChartsInfoViewHolder.class);
            Preconditions.checkBuilderRequirement(this.dependency, ChartsInfoBuilder.ChartsInfoDependency.class);
            return (ChartsInfoBuilder.Component) (new ChartsInfoComponent (this.holder, this.dependency));
        }
    }

    public static Builder builder() {
        return (new Builder() );
    }

    public final void initialize(ChartsInfoBuilder.ChartsInfoViewHolder holder, ChartsInfoBuilder.ChartsInfoDependency dependency) {
        // The presenter is not created yet; ChartsPresenterFactory builds it on the first provider
        // get(), which happens in injectMembers.
        this.presenterProvider = DoubleCheck.provider(ChartsPresenterFactory.create(holder));
    }

    @Override
    public void inject(ChartsInfoController controller) {
        this.injectMembers (controller);
    }

    public final ChartsInfoController injectMembers(ChartsInfoController controller) {
        // Repeated injections reuse the cached presenter, so controllers injected by one component
        // share it.
        ControllerInjector.injectPresenter(controller, this.presenterProvider.get());
        // Each value taken from the dependency is null-checked; a null throws NullPointerException
        // with the message given.
        Observable stream = this.dependency.adFeedStream();
        Preconditions.checkNotNull(stream, "Cannot return null from a non-@Nullable component method");
        // Ad feed triples go through the update binding, while holder events go through the
        // lifecycle binding below.
        LifecycleObservableBinder.bindUpdateObservable(controller, stream);
        stream = this.dependency.adsSubject();
        Preconditions.checkNotNull(stream, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(controller, stream);
        XhsActivity activity = this.dependency.activity2();
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable component method");
        // Without these two field writes, the controller's getActivity and getRepo throw an
        // uninitialized-property exception.
        ChartsInfoControllerInjector.injectActivity(controller, activity);
        VideoFeedRepository repository = this.dependency.repository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        ChartsInfoControllerInjector.injectRepository(controller, repository);
        return controller;
    }

    public ChartsInfoComponent(ChartsInfoBuilder.ChartsInfoViewHolder holder,
                               ChartsInfoBuilder.ChartsInfoDependency dependency) {
        // The dependency is stored before initialize so that it is set by the time injectMembers
        // reads it.
        this.dependency = dependency;
        this.initialize(holder, dependency);
    }
}
