/*
 * Supplies the VideoFeedbackRequestData of a dialog's DialogModule to dependency injection. get()
 * delegates to the static provideRequestData, which returns the module's value after a null check;
 * create() and the constructor only bind the module.
 */
package app.videofeed.feedback;

public final class RequestDataFactory implements dagger.internal.Factory<VideoFeedbackRequestData> {
    public final VideoFeedbackDialogLauncher.DialogModule module;

    @Override
    public VideoFeedbackRequestData get() {
        return provideRequestData(this.module);
    }

    public static VideoFeedbackRequestData provideRequestData(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        VideoFeedbackRequestData requestData = dialogModule.getRequestData();
        // Throws a NullPointerException with this message when the module holds no request data.
        dagger.internal.Preconditions.checkNotNull(requestData, "Cannot return null from a non-@Nullable @Provides method");
        return requestData;
    }

    public static RequestDataFactory create(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        return new RequestDataFactory(dialogModule);
    }

    public RequestDataFactory(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        this.module = dialogModule;
    }
}
