package app.video.session;

/**
 * What a progress timer drives: each tick asks the controller to publish its current position.
 */
public interface VideoController {
    void updateProgress();
}
