/*
 * Supplies the binder that draws feedback item rows, taken from module.listItemBinder(). The
 * component memoizes it, so the controller registers and subscribes to a single instance.
 */
package app.videofeed.feedback;

import com.lorvodex.matrix.v2.videofeed.videofeedback.item.VideoFeedbackListItemBinder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListItemBinderFactory implements Factory<VideoFeedbackListItemBinder> {
  public final VideoFeedbackBuilder.Module module;

  public ListItemBinderFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static ListItemBinderFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new ListItemBinderFactory(paramModule);
  }

  public static VideoFeedbackListItemBinder provideListItemBinder(VideoFeedbackBuilder.Module paramModule) {
    VideoFeedbackListItemBinder videoFeedbackListItemBinder = ((VideoFeedbackListItemBinder)Preconditions.checkNotNull(paramModule.listItemBinder(), "Cannot return null from a non-@Nullable @Provides method"));
    return videoFeedbackListItemBinder;
  }

  @Override
  public VideoFeedbackListItemBinder get() {
    return provideListItemBinder(this.module);
  }
}
