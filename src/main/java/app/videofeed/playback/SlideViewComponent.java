/*
 * Links a root view to a VideoPlaybackController within the VideoFeedComponent scope by passing
 * all three to BaseLinker. The constructor adds only non-null checks on its arguments.
 */
package app.videofeed.playback;

import android.view.View;

import app.framework.BaseLinker;

import kotlin.jvm.internal.Intrinsics;

public final class SlideViewComponent extends BaseLinker<View, VideoPlaybackController, SlideViewComponent, VideoFeedBuilder.VideoFeedComponent> {
    public SlideViewComponent(View view, VideoPlaybackController controller, VideoFeedBuilder.VideoFeedComponent component) {
        super(view, controller, component);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(component, "component");
    }
}
