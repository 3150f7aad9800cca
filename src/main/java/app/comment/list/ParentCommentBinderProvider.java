/*
 * Supplies the ParentCommentBinder by reading it from the ListHolder module on each get and
 * rejecting null. The component calls create once and caches the first binder it receives, so
 * every later get returns that object.
 */
package app.comment.list;

import com.lorvodex.matrix.v2.notedetail.itembinder.parentcomment.ParentCommentBinder;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentCommentBinderProvider implements Factory<ParentCommentBinder> {
    public final ListHolder component;

    public ParentCommentBinderProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static ParentCommentBinderProvider create(ListHolder module) {
        return new ParentCommentBinderProvider(module);
    }

    public static ParentCommentBinder provideParentCommentBinder(ListHolder module) {
        ParentCommentBinder binder = module.parentCommentBinder();
        // A null from the module throws a NullPointerException carrying this message instead of
        // reaching the controller.
        return (ParentCommentBinder)Preconditions.checkNotNull(binder, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ParentCommentBinder get() {
        return ParentCommentBinderProvider.provideParentCommentBinder(this.component);
    }
}
