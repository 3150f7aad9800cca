/*
 * Gives out the LoadMoreBinder from the ListHolder module after a null check. It keeps no copy, so
 * caching is left to the DoubleCheck wrapper the component puts around it.
 */
package app.comment.list;

import com.lorvodex.matrix.v2.notedetail.itembinder.loadmore.LoadMoreBinder;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadMoreBinderProvider implements Factory<LoadMoreBinder> {
    public final ListHolder component;

    public LoadMoreBinderProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static LoadMoreBinderProvider create(ListHolder module) {
        return new LoadMoreBinderProvider(module);
    }

    public static LoadMoreBinder provideLoadMoreBinder(ListHolder module) {
        LoadMoreBinder binder = module.loadMoreBinder();
        // A null from the module becomes a NullPointerException with this message when the
        // component injects the controller.
        return (LoadMoreBinder)Preconditions.checkNotNull(binder, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoadMoreBinder get() {
        return LoadMoreBinderProvider.provideLoadMoreBinder(this.component);
    }
}
