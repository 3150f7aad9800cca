package app.profile.notes.tagfilter;

import android.content.Context;

import javax.inject.Provider;

import app.framework.ControllerInjector;
import app.profile.notes.tagfilter.FilterTagBuilder.FilterTagComponent;
import app.profile.notes.tagfilter.FilterTagBuilder.FilterTagDependency;
import app.profile.notes.tagfilter.FilterTagBuilder.FilterTagLinker;

import dagger.internal.Preconditions;

/**
 * Component that wires a FilterTagController. The presenter comes from the linker, and the context
 * and click subject come from the dependency.
 */
public final class DaggerFilterTagComponent implements FilterTagComponent {
    public final FilterTagDependency filterTagDependency;
    public Provider<FilterTagPresenter> provideFilterTagPresenterProvider;

    public static final class Builder {
        public FilterTagDependency dependency;
        public FilterTagLinker linker;

        public Builder() {
        }

        public Builder linker(FilterTagLinker linker) {
            this.linker = (FilterTagLinker) Preconditions.checkNotNull((Object) linker);
            return this;
        }

        public Builder dependency(FilterTagDependency dependency) {
            this.dependency = (FilterTagDependency) Preconditions.checkNotNull((Object) dependency);
            return this;
        }

        /**
         * Both the linker and the dependency must have been set. The setters reject null, so a
         * missing one fails here with IllegalStateException rather than later at injection.
         */
        public FilterTagComponent build() {
            Preconditions.checkBuilderRequirement(this.linker, FilterTagLinker.class);
            Preconditions.checkBuilderRequirement(this.dependency, FilterTagDependency.class);
            return new DaggerFilterTagComponent(this.linker, this.dependency);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public DaggerFilterTagComponent(FilterTagLinker filterTagLinkerParam, FilterTagDependency filterTagDependencyParam) {
        this.filterTagDependency = filterTagDependencyParam;
        initialize(filterTagLinkerParam, filterTagDependencyParam);
    }

    public final void initialize(FilterTagLinker filterTagLinkerParam, final FilterTagDependency filterTagDependencyParam) {
        // The provider is created once per component, so every inject call on this component goes
        // through this same provider.
        this.provideFilterTagPresenterProvider = m.c.a.b(FilterTagPresenterFactory.create(filterTagLinkerParam));
    }

    @Override
    public void inject(FilterTagController controller) {
        injectFilterTagController(controller);
    }

    /**
     * The presenter is set first. The context and click subject are read from the dependency on
     * every injection, and a null from either throws NullPointerException after the presenter is
     * already set.
     */
    public final FilterTagController injectFilterTagController(FilterTagController instance) {
        ControllerInjector.injectPresenter(instance, this.provideFilterTagPresenterProvider.get());
        FilterTagControllerInjector.setContext(instance, (Context) Preconditions.checkNotNull(this.filterTagDependency.getContext(), "Cannot return null from a non-@Nullable component method"));
        FilterTagControllerInjector.setClickObservable(instance, Preconditions.checkNotNull(this.filterTagDependency.getClickObservable(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
