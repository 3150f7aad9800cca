/*
 * Links a VideoCommentListView, its controller and the component, and completes the presenter's
 * injection on construction.
 */
package app.comment.list;

import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListController;
import com.lorvodex.matrix.v2.videofeed.commentlist.VideoCommentListView;

import app.framework.BaseController;
import app.framework.BaseLinker;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCommentListRouter extends BaseLinker<VideoCommentListView, VideoCommentListController, VideoCommentListRouter, CommentListBuilder.Component> {
    public VideoCommentListRouter(VideoCommentListView view, VideoCommentListController controller, CommentListBuilder.Component component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
        // The controller's getPresenter must already return the presenter, which the component's
        // inject supplies through ControllerInjector.injectPresenter. The presenter then receives
        // the shared adapter and trackHelper.
        component.injectPresenter((VideoCommentListPresenter) ((BaseController) controller).getPresenter());
    }
}
