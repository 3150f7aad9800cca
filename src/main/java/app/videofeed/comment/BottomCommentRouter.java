/*
 * Holds the bottom comment view, its controller and its component together after
 * BottomCommentBuilder.build, and adds nothing beyond passing them to BaseLinker.
 */
package app.videofeed.comment;

import android.view.View;

import app.framework.BaseLinker;

public final class BottomCommentRouter extends BaseLinker<View, BottomCommentController, BottomCommentRouter,
        BottomCommentBuilder.BottomCommentComponentContract>{

    public BottomCommentRouter(View view, BottomCommentController controller,
            BottomCommentBuilder.BottomCommentComponentContract component) {
        super(view, controller, component);
    }
}
