/*
 * Dagger factory that gets the story data source from the module's createTracker on each get call
 * and throws NullPointerException on a null result. Wrapped in DoubleCheck, it runs once per
 * component.
 */
package app.profile.basicinfo.hey;

import app.story.StoryDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoryDataSourceFactory implements Factory<StoryDataSource> {
  private final HeyBuilder.PresenterModule module;

  public StoryDataSourceFactory(HeyBuilder.PresenterModule module) {
    this.module = module;
  }

  @Override
  public StoryDataSource get() {
    return provideStoryDataSource(module);
  }

  public static StoryDataSourceFactory create(HeyBuilder.PresenterModule module) {
    return new StoryDataSourceFactory(module);
  }

  public static StoryDataSource provideStoryDataSource(HeyBuilder.PresenterModule instance) {
    StoryDataSource provided = instance.createTracker();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
