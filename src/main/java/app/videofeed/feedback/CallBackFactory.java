package app.videofeed.feedback;

/**
 * Every get() returns the same callback object stored in the module, never a new one.
 */
public final class CallBackFactory implements m.c.b<o.a.q0.c<p.q_2>> {
    public final VideoFeedbackDialogLauncher.DialogModule module;

    @Override
    public o.a.q0.c<p.q_2> get() {
        return provideCallBack(this.module);
    }

    /**
     * Static so generated code can call it without a factory instance.
     */
    public static o.a.q0.c<p.q_2> provideCallBack(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        o.a.q0.c callBack = dialogModule.getCallBack();
        m.c.c.a(callBack, "Cannot return null from a non-@Nullable @Provides method");
        return callBack;
    }

    public static CallBackFactory create(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        return new CallBackFactory(dialogModule);
    }

    public CallBackFactory(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        this.module = dialogModule;
    }
}
