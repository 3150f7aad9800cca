/*
 * Builds the dependency-injection component that wires a FollowLeadController. The Builder insists
 * that both the module and the dependency are set before build, and each setter rejects null
 * straight away. The constructor keeps the dependency and wraps the module's presenter factory so
 * that one presenter is created on first use and then reused. inject then gives the controller
 * that presenter, two observable bindings and six collaborators taken from the dependency. Any of
 * those that comes back null throws a NullPointerException instead of being injected.
 */
package app.feed.followguide;

import app.feed.operate.VideoFeedRepository;

import com.lorvodex.foundation.framework.v2.XhsActivity;
import com.lorvodex.matrix.videofeed.utils.VideoFeedGuideManager;
import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import lorvodex.lifecycle.LifecycleObservableBinder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class DaggerVideoFeedItemComponent implements FollowGuideBuilder.FollowGuideComponent {
    /**
     * Kept for inject time: injectMembers asks it again for every collaborator on each call
     * instead of caching the results.
     */
    public final FollowGuideBuilder.FollowGuideDependency component;
    /**
     * Assigned once in initialize and then shared by every controller this component injects.
     */
    public Provider<FollowGuidePresenter> presenterProvider;

    public static final class Builder {
        public FollowGuideBuilder.FollowGuideDependency component;
        public FollowGuideBuilder.FollowGuideModule module;

        /**
         * checkBuilderRequirement throws IllegalStateException when a setter was never called, so
         * a half-configured builder fails here rather than during injection.
         */
        public FollowGuideBuilder.FollowGuideComponent build() {
            Preconditions.checkBuilderRequirement(this.module, FollowGuideBuilder.FollowGuideModule.class);
            Preconditions.checkBuilderRequirement(this.component, FollowGuideBuilder.FollowGuideDependency.class);
            return new DaggerVideoFeedItemComponent(this.module, this.component);
        }

        public Builder setComponent(FollowGuideBuilder.FollowGuideDependency followGuideDependency) {
            // A null argument throws NullPointerException at this call, so build never sees a null
            // that was explicitly passed in.
            this.component = (FollowGuideBuilder.FollowGuideDependency) Preconditions.checkNotNull(followGuideDependency);
            return this;
        }

        public Builder setModule(FollowGuideBuilder.FollowGuideModule followGuideModule) {
            this.module = (FollowGuideBuilder.FollowGuideModule) Preconditions.checkNotNull(followGuideModule);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(FollowLeadController followLeadController) {
        injectMembers(followLeadController);
    }

    public DaggerVideoFeedItemComponent(FollowGuideBuilder.FollowGuideModule followGuideModule, FollowGuideBuilder.FollowGuideDependency followGuideDependency) {
        this.component = followGuideDependency;
        initialize(followGuideModule, followGuideDependency);
    }

    public final void initialize(FollowGuideBuilder.FollowGuideModule followGuideModule, FollowGuideBuilder.FollowGuideDependency followGuideDependency) {
        // DoubleCheck memoizes the factory: the first get calls module.presenter(), and every
        // later get returns that same instance.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(followGuideModule));
    }

    /**
     * The presenter is injected first, then the two stream bindings, then the plain collaborators.
     * The same controller instance is returned so callers can chain.
     */
    public final FollowLeadController injectMembers(FollowLeadController followLeadController) {
        ControllerInjector.injectPresenter(followLeadController, this.presenterProvider.get());
        // adFeedStream feeds the update binding and adsSubject feeds the lifecycle binding;
        // swapping the two would change which events drive which behaviour.
        LifecycleObservableBinder.bindUpdateObservable(followLeadController, (Observable) Preconditions.checkNotNull(this.component.adFeedStream(), "Cannot return null from a non-@Nullable component method"));
        LifecycleObservableBinder.bindLifecycleObservable(followLeadController, (Observable) Preconditions.checkNotNull(this.component.adsSubject(), "Cannot return null from a non-@Nullable component method"));
        FollowLeadControllerInjector.injectRepo(followLeadController, (VideoFeedRepository) Preconditions.checkNotNull(this.component.repository(), "Cannot return null from a non-@Nullable component method"));
        FollowLeadControllerInjector.injectFollowLeadSubject(followLeadController, (io.reactivex.subjects.BehaviorSubject) Preconditions.checkNotNull(this.component.clickEvents(), "Cannot return null from a non-@Nullable component method"));
        FollowLeadControllerInjector.injectAdapter(followLeadController, (MultiTypeAdapter) Preconditions.checkNotNull(this.component.adapter2(), "Cannot return null from a non-@Nullable component method"));
        FollowLeadControllerInjector.injectActivity(followLeadController, (XhsActivity) Preconditions.checkNotNull(this.component.activity(), "Cannot return null from a non-@Nullable component method"));
        FollowLeadControllerInjector.injectGuideManager(followLeadController, (VideoFeedGuideManager) Preconditions.checkNotNull(this.component.guideManager(), "Cannot return null from a non-@Nullable component method"));
        FollowLeadControllerInjector.injectViewActions(followLeadController, (io.reactivex.Observer) Preconditions.checkNotNull(this.component.viewEvents(), "Cannot return null from a non-@Nullable component method"));
        return followLeadController;
    }
}
