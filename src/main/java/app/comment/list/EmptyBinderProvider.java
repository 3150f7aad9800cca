/*
 * Hands out the EmptyBinder held by the ListHolder module. Each get calls the module again, and
 * VideoCommentListComponentImpl caches the first result through DoubleCheck.
 */
package app.comment.list;

import com.lorvodex.matrix.v2.notedetail.itembinder.empty.EmptyBinder;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyBinderProvider implements Factory<EmptyBinder> {
    public final ListHolder component;

    public EmptyBinderProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static EmptyBinderProvider create(ListHolder module) {
        return new EmptyBinderProvider(module);
    }

    public static EmptyBinder provideEmptyBinder(ListHolder module) {
        EmptyBinder binder = module.emptyBinder();
        // A null from the module throws a NullPointerException with this message, so injection
        // fails early rather than leaving the controller's empty binder unset.
        return (EmptyBinder)Preconditions.checkNotNull(binder, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EmptyBinder get() {
        return EmptyBinderProvider.provideEmptyBinder(this.component);
    }
}
