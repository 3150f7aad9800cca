/*
 * Supplies the dialog list's MultiTypeAdapter by asking the module for it. DaggerFeedbackComponent
 * wraps this factory in DoubleCheck, so the module is asked at most once per component.
 */
package app.videofeed.feedback;

import com.lorvodex.redview.multiadapter.MultiTypeAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory implements Factory<MultiTypeAdapter> {
  public final VideoFeedbackBuilder.Module module;

  public AdapterFactory(VideoFeedbackBuilder.Module paramModule) {
    this.module = paramModule;
  }

  public static AdapterFactory create(VideoFeedbackBuilder.Module paramModule) {
    return new AdapterFactory(paramModule);
  }

  /**
   * A null from module.adapter() throws NullPointerException here, so a null never reaches the
   * controller through this path.
   */
  public static MultiTypeAdapter provideAdapter(VideoFeedbackBuilder.Module paramModule) {
    MultiTypeAdapter adapter = ((MultiTypeAdapter)Preconditions.checkNotNull(paramModule.adapter(), "Cannot return null from a non-@Nullable @Provides method"));
    return adapter;
  }

  @Override
  public MultiTypeAdapter get() {
    return provideAdapter(this.module);
  }
}
