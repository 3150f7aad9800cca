/*
 * Supplies the PublishSubject callback held by a dialog's DialogModule to dependency injection.
 * get() delegates to the static provideCallBack, which reads the module's subject and null-checks
 * it. Every injected consumer of one factory therefore shares the same subject that the caller
 * passed to VideoFeedbackDialogLauncher.show.
 */
package app.videofeed.feedback;

public final class CallBackFactory implements dagger.internal.Factory<io.reactivex.subjects.PublishSubject<kotlin.Unit>> {
    public final VideoFeedbackDialogLauncher.DialogModule module;

    @Override
    public io.reactivex.subjects.PublishSubject<kotlin.Unit> get() {
        return provideCallBack(this.module);
    }

    public static io.reactivex.subjects.PublishSubject<kotlin.Unit> provideCallBack(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        io.reactivex.subjects.PublishSubject callBack = dialogModule.getCallBack();
        // A null subject throws a NullPointerException here rather than being handed to consumers.
        dagger.internal.Preconditions.checkNotNull(callBack, "Cannot return null from a non-@Nullable @Provides method");
        return callBack;
    }

    public static CallBackFactory create(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        return new CallBackFactory(dialogModule);
    }

    public CallBackFactory(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        this.module = dialogModule;
    }
}
