/*
 * Hands out the Dialog that the module returns from getDialog() and fails fast when it is null.
 * The component caches the first result.
 */
package app.videofeed.feedback;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory implements Factory<Dialog> {
  public final VideoFeedbackBuilder.Module module;

  public DialogFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static DialogFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new DialogFactory(paramModule);
  }

  /**
   * get() uses this same static method, and so can callers that hold a module but no factory.
   */
  public static Dialog provideDialog(VideoFeedbackBuilder.Module paramModule) {
    Dialog dialog = ((Dialog)Preconditions.checkNotNull(paramModule.getDialog(), "Cannot return null from a non-@Nullable @Provides method"));
    return dialog;
  }

  @Override
  public Dialog get() {
    return provideDialog(this.module);
  }
}
