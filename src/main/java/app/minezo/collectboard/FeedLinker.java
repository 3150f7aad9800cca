/*
 * Ties one feed item's binder, controller and FeedComponent together, and builds the collect board
 * child from that same component, which acts as the child's parent.
 */
package app.minezo.collectboard;

import matrix.trendfeed.child.builder.ComponentBuilder;
import app.minezo.noteclick.VideoFeedItemController;
import feed.notecard.base.BinderLinkedComponent;
import kotlin.jvm.internal.Intrinsics;

public final class FeedLinker extends BinderLinkedComponent<VideoFeedItemController, VideoFeedController, FeedLinker, FeedBuilder.FeedComponent> {
    public final ComponentBuilder componentBuilder;

    public FeedLinker(VideoFeedItemController binder, VideoFeedController controller, FeedBuilder.FeedComponent feedComponent) {
        super(binder, controller, feedComponent);
        Intrinsics.checkParameterIsNotNull(binder, "binder");
        Intrinsics.checkParameterIsNotNull(controller, "controller");
        Intrinsics.checkParameterIsNotNull(feedComponent, "component");
        // Created in the constructor so the child builder holds this component from the start; the
        // child itself is only built in attachComponent.
        this.componentBuilder = new ComponentBuilder(feedComponent);
    }

    public final void attachComponent() {
        // Each call builds a child through the stored builder and attaches it with the base
        // class's attachChild.
        attachChild(componentBuilder.build());
    }
}
