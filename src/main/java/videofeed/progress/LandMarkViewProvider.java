/*
 * Dagger factory that obtains the parent VideoFeedConstraintLayoutV2 from the scope module's
 * createParentViewGroup(). Every get() calls the module again, so a single shared view depends on
 * the DoubleCheck wrapper applied in DaggerLandMarkComponent.
 */
package videofeed.progress;

import com.lorvodex.matrix.v2.videofeed.item.widget.VideoFeedConstraintLayoutV2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LandMarkViewProvider implements Factory<VideoFeedConstraintLayoutV2> {
   public final VideoProgressBuilder.VideoProgressScope module;

   public LandMarkViewProvider(VideoProgressBuilder.VideoProgressScope module) {
      this.module = module;
   }

   public static LandMarkViewProvider create(VideoProgressBuilder.VideoProgressScope module) {
      return new LandMarkViewProvider(module);
   }

   /**
    * Static so generated code can reach the module call without a factory instance.
    */
   public static VideoFeedConstraintLayoutV2 provideView(VideoProgressBuilder.VideoProgressScope instance) {
      VideoFeedConstraintLayoutV2 view = instance.createParentViewGroup();
      // A null view fails here with this message rather than reaching the controller.
      Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
      return view;
   }

   public VideoFeedConstraintLayoutV2 get() {
      return provideView(this.module);
   }
}
