package app.segment.video.presenter;

import app.segment.video.presenter.SegmentedVideoBuilder.SegmentedVideoLinker;
import com.lorvodex.foundation.framework.v2.XhsActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: each get calls the linker's activity() again. SegmentedVideoComponentImpl wraps this factory in
 * DoubleCheck so that only one call is made.
 */
public final class ActivityFactory implements Factory<XhsActivity> {
  public final SegmentedVideoLinker module;

  public ActivityFactory(SegmentedVideoLinker module) {
    this.module = module;
  }

  @Override
  public XhsActivity get() {
    return provideActivity(module);
  }

  public static XhsActivity provideActivity(SegmentedVideoLinker instance) {
    // A null activity throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.activity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityFactory create(SegmentedVideoLinker module) {
    return new ActivityFactory(module);
  }
}
