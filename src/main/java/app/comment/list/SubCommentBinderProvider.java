/*
 * Supplies the SubCommentBinder from the ListHolder module, null-checked on each get. The
 * component's DoubleCheck wrapper keeps the first binder so the controller and any later get share
 * one instance.
 */
package app.comment.list;

import com.lorvodex.matrix.v2.notedetail.itembinder.subcomment.SubCommentBinder;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubCommentBinderProvider implements Factory<SubCommentBinder> {
    public final ListHolder component;

    public SubCommentBinderProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static SubCommentBinderProvider create(ListHolder module) {
        return new SubCommentBinderProvider(module);
    }

    public static SubCommentBinder provideSubCommentBinder(ListHolder module) {
        SubCommentBinder binder = module.subCommentBinder();
        // A null from the module throws a NullPointerException with this message at injection
        // time.
        return (SubCommentBinder)Preconditions.checkNotNull(binder, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubCommentBinder get() {
        return SubCommentBinderProvider.provideSubCommentBinder(this.component);
    }
}
