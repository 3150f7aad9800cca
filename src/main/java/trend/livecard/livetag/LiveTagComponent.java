/*
 * Wires a live tag controller. At construction it makes a caching presenter provider from the
 * scope. On each inject it gives the controller that presenter, binds it to the update and
 * lifecycle streams, and sets its fragment, all three taken from the dependency. The nested
 * Builder requires both a scope and a dependency before it will construct the component.
 */
package trend.livecard.livetag;

import com.lorvodex.foundation.framework.v2.XhsFragment;
import com.lorvodex.matrix.v2.trend.entities.LiveTagCard;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.framework.ControllerInjector;
import io.reactivex.Observable;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;

public final class LiveTagComponent implements LiveTagBuilder.LiveTagComponent {
    /**
     * Kept because injectController reads the update stream, the lifecycle stream and the fragment
     * from it on every injection, not at construction.
     */
    public final LiveTagBuilder.LiveTagDependency dependency;
    public Provider<LiveTagPresenter> presenterProvider;

    public LiveTagComponent(LiveTagBuilder.LiveTagScope liveTagScope, LiveTagBuilder.LiveTagDependency liveTagDependency) {
        this.dependency = liveTagDependency;
        initialize(liveTagScope, liveTagDependency);
    }

    /**
     * The third argument is ignored; the Builder calls this overload with null.
     */
    public LiveTagComponent(LiveTagBuilder.LiveTagScope liveTagScope, LiveTagBuilder.LiveTagDependency liveTagDependency, ComponentSupport componentSupport) {
        this(liveTagScope, liveTagDependency);
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static final class Builder {
        public LiveTagBuilder.LiveTagScope scope;
        public LiveTagBuilder.LiveTagDependency dependency;

        public Builder() {
        }

        public Builder(ComponentSupport componentSupport) {
            this();
        }

        public Builder scope(LiveTagBuilder.LiveTagScope liveTagScope) {
            Preconditions.checkNotNull(liveTagScope);
            this.scope = liveTagScope;
            return this;
        }

        public Builder dependency(LiveTagBuilder.LiveTagDependency liveTagDependency) {
            Preconditions.checkNotNull(liveTagDependency);
            this.dependency = liveTagDependency;
            return this;
        }

        public LiveTagBuilder.LiveTagComponent build() {
            // Throws IllegalStateException if scope or dependency was never set, so a half-filled
            // builder cannot produce a component.
            Preconditions.checkBuilderRequirement(this.scope, LiveTagBuilder.LiveTagScope.class);
            Preconditions.checkBuilderRequirement(this.dependency, LiveTagBuilder.LiveTagDependency.class);
            return new LiveTagComponent(this.scope, this.dependency, null);
        }
    }

    public final void initialize(LiveTagBuilder.LiveTagScope liveTagScope, LiveTagBuilder.LiveTagDependency liveTagDependency) {
        // DoubleCheck caches the first presenter returned, so every controller injected by this
        // component gets the same presenter instance.
        this.presenterProvider = DoubleCheck.provider(LiveTagPresenterFactory.create(liveTagScope));
    }

    @Override
    public void inject(LiveTagController liveTagController) {
        injectController(liveTagController);
    }

    public final LiveTagController injectController(LiveTagController liveTagController) {
        // Steps run in a fixed order: presenter, update stream, lifecycle stream, then fragment.
        ControllerInjector.injectPresenter(liveTagController, this.presenterProvider.get());
        Observable<Triple<Function0<Integer>, LiveTagCard, Object>> update = this.dependency.update();
        // A null stream from the dependency fails here with a NullPointerException carrying this
        // message, before anything is bound to it.
        Preconditions.checkNotNull(update, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindUpdateObservable(liveTagController, update);
        Observable<Pair<HolderEvent, Integer>> lifecycle = this.dependency.lifecycle();
        Preconditions.checkNotNull(lifecycle, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(liveTagController, lifecycle);
        XhsFragment fragment = this.dependency.fragment();
        // Same check for the fragment; after this the controller's getFragment can no longer throw
        // for a missing fragment.
        Preconditions.checkNotNull(fragment, "Cannot return null from a non-@Nullable component method");
        LiveTagControllerInjector.injectFragment(liveTagController, fragment);
        return liveTagController;
    }
}
