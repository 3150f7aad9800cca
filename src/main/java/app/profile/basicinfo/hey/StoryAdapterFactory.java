/*
 * Dagger factory that gets the adapter from the module's createAdapter on each get call and throws
 * NullPointerException on a null result. The component wraps it in DoubleCheck, so every
 * controller injected by one component gets the same adapter.
 */
package app.profile.basicinfo.hey;

import com.lorvodex.matrix.v2.profile.newpage.basicinfo.hey.HeyProfileStoryAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoryAdapterFactory implements Factory<HeyProfileStoryAdapter> {
  private final HeyBuilder.PresenterModule module;

  public StoryAdapterFactory(HeyBuilder.PresenterModule module) {
    this.module = module;
  }

  @Override
  public HeyProfileStoryAdapter get() {
    return provideAdapter(module);
  }

  public static StoryAdapterFactory create(HeyBuilder.PresenterModule module) {
    return new StoryAdapterFactory(module);
  }

  public static HeyProfileStoryAdapter provideAdapter(HeyBuilder.PresenterModule instance) {
    HeyProfileStoryAdapter provided = instance.createAdapter();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
