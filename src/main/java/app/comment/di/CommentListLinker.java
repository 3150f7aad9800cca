/*
 * Attaches the comment list child to the dialog view. On attach it builds the list from a
 * CommentListBuilder given this linker's component, places the child's view in the bottomSheet
 * container, registers the child and asks the view to lay out again.
 */
package app.comment.di;

import android.view.ViewGroup;
import app.framework.BaseLinker;
import app.comment.list.CommentListBuilder;
import com.lorvodex.matrix.R;
import com.lorvodex.matrix.v2.videofeed.commentdialog.VideoCommentListDialogView;
import kotlin.jvm.internal.Intrinsics;

public final class CommentListLinker extends BaseLinker<VideoCommentListDialogView, CommentListController, CommentListLinker, CommentDialogBuilder.Component> {
    public final CommentListBuilder builder;

    public CommentListLinker(VideoCommentListDialogView view, CommentListController controller, CommentDialogBuilder.Component component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.builder = new CommentListBuilder(component);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The dialog view is passed as the parent, but the child's view is then added to the
        // bottomSheet container rather than to the dialog view itself.
        BaseLinker linker = this.builder.build((ViewGroup) getView());
        ((ViewGroup) ((VideoCommentListDialogView) getView()).findCachedViewById(R.id.bottomSheet)).addView(linker.getView());
        attachChild(linker);
        ((VideoCommentListDialogView) getView()).requestLayout();
    }
}
