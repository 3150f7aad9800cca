package videofeed.progress;

import com.lorvodex.matrix.videofeed.item.progress.VideoProgressView;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Links VideoProgressView, the controller and the parent component. The constructor passes all
 * three to BaseLinker.
 */
public final class VideoProgressRouter extends BaseLinker<VideoProgressView, VideoProgressController, VideoProgressRouter, VideoProgressBuilder.ParentComponent> {
    public VideoProgressRouter(VideoProgressView view, VideoProgressController controller, VideoProgressBuilder.ParentComponent component) {
        super(view, controller, component);
        Intrinsics.b(view, "view");
        Intrinsics.b(controller, "controller");
        Intrinsics.b(component, "component");
    }
}
