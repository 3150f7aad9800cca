/*
 * Holds a video item's view, controller and component together; createRouter builds it and it
 * passes all three to BaseLinker.
 */
package app.video.feed.item.component;

import android.view.View;

import app.framework.BaseLinker;

public final class VideoItemRouter extends BaseLinker<View, VideoItemController, VideoItemRouter, VideoItemBuilder.ParentComponent> {
    public VideoItemRouter(View view, VideoItemController controller, VideoItemBuilder.ParentComponent component) {
        super(view, controller, component);
    }
}
