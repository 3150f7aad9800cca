package app.videofeed.feedback;

import com.lorvodex.matrix.v2.videofeed.videofeedback.VideoFeedbackView;

import app.framework.BaseLinker;

/**
 * Links the feedback view, controller and component into one unit that the dialog attaches and
 * detaches.
 */
public final class VideoFeedbackRouter extends BaseLinker<VideoFeedbackView, VideoFeedbackController, VideoFeedbackRouter, VideoFeedbackBuilder.Component> {

    public VideoFeedbackRouter(VideoFeedbackView videoFeedbackView, VideoFeedbackController videoFeedbackController, VideoFeedbackBuilder.Component component) {
        super(videoFeedbackView, videoFeedbackController, component);
        p.z.c.n.b(videoFeedbackView, "view");
        p.z.c.n.b(videoFeedbackController, "controller");
        p.z.c.n.b(component, "component");
        // The controller's repository receives its fields from the component here, so they are set
        // before the router is returned.
        component.inject4(videoFeedbackController.getRepository());
    }
}
