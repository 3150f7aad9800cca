/*
 * Supplies the dialog's AppCompatActivity to dependency injection by reading it from a
 * VideoFeedbackDialogLauncher.DialogModule. get() delegates to the static provideActivity, and
 * create() and the constructor only bind the module, so each factory always returns the activity
 * of the single dialog its module was built for.
 */
package app.videofeed.feedback;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityFactory implements dagger.internal.Factory<AppCompatActivity> {
    public final VideoFeedbackDialogLauncher.DialogModule module;

    @Override
    public AppCompatActivity get() {
        return provideActivity(this.module);
    }

    public static AppCompatActivity provideActivity(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        AppCompatActivity activity = dialogModule.getActivity();
        // Fails fast with a NullPointerException carrying this message, so a null activity never
        // reaches an injection target.
        dagger.internal.Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        return activity;
    }

    public static ActivityFactory create(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        return new ActivityFactory(dialogModule);
    }

    public ActivityFactory(VideoFeedbackDialogLauncher.DialogModule dialogModule) {
        this.module = dialogModule;
    }
}
