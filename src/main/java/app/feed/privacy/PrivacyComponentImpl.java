package app.feed.privacy;

import com.lorvodex.matrix.minezo.entities.NoteFeed;

import javax.inject.Provider;

import app.feed.content.event.ContentExpandEvent;
import app.feed.privacy.PrivacyViewBuilder.Dependency;
import app.feed.privacy.PrivacyViewBuilder.PrivacyComponent;
import app.feed.privacy.PrivacyViewBuilder.ViewHolder;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function0;
import app.framework.ControllerInjector;
import lorvodex.lifecycle.HolderEvent;
import lorvodex.lifecycle.LifecycleObservableBinder;

/**
 * Wires a PrivacyController by injecting the presenter first, then the data stream, the lifecycle
 * stream and the expand subject.
 */
public final class PrivacyComponentImpl implements PrivacyComponent {
    /**
     * The dependency is kept in a field because every inject call reads its streams again.
     */
    public PrivacyComponentImpl(ViewHolder module, Dependency dependencyParam) {
        this.dependency = dependencyParam;
        initialize(module, dependencyParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Provider<PrivacyPresenter> presenterProvider;

    public final void initialize(final ViewHolder module,
            final Dependency dependencyParam) {
        // The presenter provider is built once per component, from the module that owns the
        // inflated view.
        this.presenterProvider = m.c.a.b(PresenterFactory.create(module));
    }

    public final Dependency dependency;

    /**
     * Each dependency method is called once per inject. The same controller instance is returned
     * so callers can chain.
     */
    public final PrivacyController injectMembers(PrivacyController instance) {
        ControllerInjector.injectPresenter(instance, presenterProvider.get());
        Observable<Triple<Function0<Integer>,NoteFeed,Object>> adFeedStream = dependency.adFeedStream();
        Preconditions.a(adFeedStream, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindUpdateObservable(instance, adFeedStream);
        Observable<Pair<HolderEvent,Integer>> adsSubject = dependency.adsSubject();
        Preconditions.a(adsSubject, "Cannot return null from a non-@Nullable component method");
        LifecycleObservableBinder.bindLifecycleObservable(instance, adsSubject);
        o.a.q0.b<ContentExpandEvent> followEvents = dependency.followEvents();
        Preconditions.a(followEvents, "Cannot return null from a non-@Nullable component method");
        // The follow events subject becomes the controller's expand subject. onAttach throws if
        // this assignment never ran.
        PrivacyInjector.setNoteContentExpandSubject(instance, followEvents);
        return instance;
    }

    @Override
    public void inject(PrivacyController controller) {
        injectMembers(controller);
    }

    public static final class Builder {
        public ViewHolder module;

        public Dependency dependency;

        public Builder() {
        }

        public Builder setModule(ViewHolder module) {
            this.module = Preconditions.a(module);
            return this;
        }

        public Builder setDependency(Dependency dependency) {
            this.dependency = Preconditions.a(dependency);
            return this;
        }

        /**
         * Module and dependency are both checked here, so the two setters may be called in either
         * order.
         */
        public PrivacyComponent build() {
            Preconditions.a(module, ViewHolder.class);
            Preconditions.a(dependency, Dependency.class);
            return new PrivacyComponentImpl(module, dependency);
        }
    }
}
