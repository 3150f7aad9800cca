/*
 * Wires a load-more controller. At construction it creates caching providers for the presenter and
 * for the update and lifecycle streams, each read from the scope. On each inject it gives the
 * controller that presenter and binds both streams to it. The nested Builder requires a scope and
 * a dependency before it constructs the component.
 */
package trend.loadmore;

import com.lorvodex.matrix.explorefeed.refactor.loadmore.MatrixLoadMoreItemBean;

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

public final class LoadMoreComponent implements LoadMoreViewBuilder.LoadMoreComponent {
    /**
     * Each provider caches its first result, so one component hands the same presenter and the
     * same two streams to every controller it injects.
     */
    public Provider<LoadMorePresenter> presenterProvider;
    public Provider<Observable<Pair<HolderEvent, Integer>>> lifecycleObservableProvider;
    public Provider<Observable<Triple<Function0<Integer>, MatrixLoadMoreItemBean, Object>>> updateObservableProvider;

    public LoadMoreComponent(LoadMoreViewBuilder.LoadMoreScope loadMoreScope, LoadMoreViewBuilder.LoadMoreDependency loadMoreDependency) {
        initialize(loadMoreScope, loadMoreDependency);
    }

    /**
     * The third argument is ignored; the Builder calls this overload with null.
     */
    public LoadMoreComponent(LoadMoreViewBuilder.LoadMoreScope loadMoreScope, LoadMoreViewBuilder.LoadMoreDependency loadMoreDependency, ComponentSupport componentSupport) {
        this(loadMoreScope, loadMoreDependency);
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static final class Builder {
        public LoadMoreViewBuilder.LoadMoreScope scope;
        public LoadMoreViewBuilder.LoadMoreDependency dependency;

        public Builder() {
        }

        public Builder(ComponentSupport componentSupport) {
            this();
        }

        public Builder scope(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
            Preconditions.checkNotNull(loadMoreScope);
            this.scope = loadMoreScope;
            return this;
        }

        public Builder dependency(LoadMoreViewBuilder.LoadMoreDependency loadMoreDependency) {
            Preconditions.checkNotNull(loadMoreDependency);
            this.dependency = loadMoreDependency;
            return this;
        }

        public LoadMoreViewBuilder.LoadMoreComponent build() {
            // A missing scope or dependency throws IllegalStateException here.
            Preconditions.checkBuilderRequirement(this.scope, LoadMoreViewBuilder.LoadMoreScope.class);
            Preconditions.checkBuilderRequirement(this.dependency, LoadMoreViewBuilder.LoadMoreDependency.class);
            return new LoadMoreComponent(this.scope, this.dependency, null);
        }
    }

    public final void initialize(LoadMoreViewBuilder.LoadMoreScope loadMoreScope, LoadMoreViewBuilder.LoadMoreDependency loadMoreDependency) {
        this.presenterProvider = DoubleCheck.provider(LoadMorePresenterFactory.create(loadMoreScope));
        // The scope is not read yet; each stream is fetched and null-checked by its factory on the
        // first get.
        this.updateObservableProvider = DoubleCheck.provider(LoadMoreUpdateFactory.create(loadMoreScope));
        this.lifecycleObservableProvider = DoubleCheck.provider(LoadMoreLifecycleFactory.create(loadMoreScope));
    }

    @Override
    public void inject(LoadMoreController loadMoreController) {
        injectController(loadMoreController);
    }

    public final LoadMoreController injectController(LoadMoreController loadMoreController) {
        // The presenter is injected before either stream is bound, then the update stream, then
        // the lifecycle stream.
        ControllerInjector.injectPresenter(loadMoreController, this.presenterProvider.get());
        LifecycleObservableBinder.bindUpdateObservable(loadMoreController, this.updateObservableProvider.get());
        LifecycleObservableBinder.bindLifecycleObservable(loadMoreController, this.lifecycleObservableProvider.get());
        return loadMoreController;
    }
}
