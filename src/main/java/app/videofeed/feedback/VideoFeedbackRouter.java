/*
 * Links the video feedback view, controller and builder component through BaseLinker. Building the
 * router also injects the controller's repository through the component, so the router is already
 * wired when FeedbackDialogCallback attaches it.
 */
package app.videofeed.feedback;

import com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView;

import app.framework.BaseLinker;

public final class VideoFeedbackRouter extends BaseLinker<VideoFeedbackView, VideoFeedbackController, VideoFeedbackRouter, VideoFeedbackBuilder.Component> {

    public VideoFeedbackRouter(VideoFeedbackView videoFeedbackView, VideoFeedbackController videoFeedbackController, VideoFeedbackBuilder.Component component) {
        super(videoFeedbackView, videoFeedbackController, component);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoFeedbackView, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(videoFeedbackController, "controller");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(component, "component");
        // Injection happens in the constructor, so the repository is filled before dispatchAttach
        // is called on this router.
        component.inject(videoFeedbackController.getRepository());
    }
}
