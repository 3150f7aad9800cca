/*
 * Supplies the binder for String title rows from module.titleItemBinder(). The controller uses its
 * dismiss subject to close the dialog.
 */
package app.videofeed.feedback;

import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackTitleItemBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TitleItemBinderFactory implements Factory<VideoFeedbackTitleItemBinder> {
  public final VideoFeedbackBuilder.Module module;

  public TitleItemBinderFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static TitleItemBinderFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new TitleItemBinderFactory(paramModule);
  }

  /**
   * A null binder fails here with NullPointerException. Because the component memoizes this
   * factory, the title rows and the dismiss subscription use the same binder instance.
   */
  public static VideoFeedbackTitleItemBinder provideTitleItemBinder(VideoFeedbackBuilder.Module paramModule) {
    VideoFeedbackTitleItemBinder videoFeedbackTitleItemBinder = ((VideoFeedbackTitleItemBinder)Preconditions.checkNotNull(paramModule.titleItemBinder(), "Cannot return null from a non-@Nullable @Provides method"));
    return videoFeedbackTitleItemBinder;
  }

  @Override
  public VideoFeedbackTitleItemBinder get() {
    return provideTitleItemBinder(this.module);
  }
}
