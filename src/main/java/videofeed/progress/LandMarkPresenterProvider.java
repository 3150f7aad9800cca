/*
 * Dagger factory that asks the scope module for the VideoProgressPresenter. It does no caching of
 * its own: each get() calls presenter() again, and sharing comes from the DoubleCheck wrapper in
 * DaggerLandMarkComponent.
 */
package videofeed.progress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandMarkPresenterProvider implements Factory<VideoProgressPresenter> {
   public final VideoProgressBuilder.VideoProgressScope module;

   public LandMarkPresenterProvider(VideoProgressBuilder.VideoProgressScope module) {
      this.module = module;
   }

   public static LandMarkPresenterProvider create(VideoProgressBuilder.VideoProgressScope module) {
      return new LandMarkPresenterProvider(module);
   }

   public static VideoProgressPresenter providePresenter(VideoProgressBuilder.VideoProgressScope instance) {
      VideoProgressPresenter presenter = instance.presenter();
      // A null from the module becomes a NullPointerException with this message instead of a
      // silently injected null.
      Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
      return presenter;
   }

   public VideoProgressPresenter get() {
      return providePresenter(this.module);
   }
}
