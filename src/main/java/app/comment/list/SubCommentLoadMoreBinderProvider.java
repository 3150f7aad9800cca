/*
 * Hands out the SubCommentLoadMoreBinder by calling the ListHolder module on each get and
 * rejecting null. Because VideoCommentListComponentImpl wraps this factory in DoubleCheck, the
 * module method runs once, on the first get.
 */
package app.comment.list;

import com.lorvodex.matrix.v2.notedetail.itembinder.subcommentloadmore.SubCommentLoadMoreBinder;

import app.comment.list.CommentListBuilder.ListHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubCommentLoadMoreBinderProvider implements Factory<SubCommentLoadMoreBinder> {
    public final ListHolder component;

    public SubCommentLoadMoreBinderProvider(ListHolder module) {
        super();
        this.component = module;
    }

    public static SubCommentLoadMoreBinderProvider create(ListHolder module) {
        return new SubCommentLoadMoreBinderProvider(module);
    }

    public static SubCommentLoadMoreBinder provideSubCommentLoadMoreBinder(ListHolder module) {
        SubCommentLoadMoreBinder binder = module.subCommentLoadMoreBinder();
        // A null binder from the module throws a NullPointerException carrying this message rather
        // than being stored on the controller.
        return (SubCommentLoadMoreBinder)Preconditions.checkNotNull(binder, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubCommentLoadMoreBinder get() {
        return SubCommentLoadMoreBinderProvider.provideSubCommentLoadMoreBinder(this.component);
    }
}
