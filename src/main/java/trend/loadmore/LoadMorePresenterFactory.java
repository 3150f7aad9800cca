/*
 * Supplies the load-more presenter by asking the scope for it on each get, and throws a
 * NullPointerException if the scope returns null. LoadMoreComponent wraps it in a caching
 * provider, so one presenter is shared per component.
 */
package trend.loadmore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadMorePresenterFactory implements Factory<LoadMorePresenter> {
    public final LoadMoreViewBuilder.LoadMoreScope scope;

    public LoadMorePresenterFactory(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        this.scope = loadMoreScope;
    }

    public static LoadMorePresenterFactory create(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        return new LoadMorePresenterFactory(loadMoreScope);
    }

    public static LoadMorePresenter providePresenter(LoadMoreViewBuilder.LoadMoreScope loadMoreScope) {
        LoadMorePresenter presenter = loadMoreScope.presenter();
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    @Override
    public LoadMorePresenter get() {
        return providePresenter(this.scope);
    }
}
