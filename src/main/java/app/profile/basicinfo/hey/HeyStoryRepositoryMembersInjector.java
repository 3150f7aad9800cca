/*
 * Sets the repository's storyModel field from a provider. The component calls the static
 * injectStoryModel directly, and it writes the field without a null check.
 */
package app.profile.basicinfo.hey;

import app.story.StoryDataSource;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HeyStoryRepositoryMembersInjector implements MembersInjector<HeyStoryRepository> {
  private final Provider<StoryDataSource> storyModelProvider;

  public HeyStoryRepositoryMembersInjector(Provider<StoryDataSource> storyModelProvider) {
    this.storyModelProvider = storyModelProvider;
  }

  @Override
  public void injectMembers(HeyStoryRepository instance) {
    injectStoryModel(instance, storyModelProvider.get());
  }

  public static void injectStoryModel(HeyStoryRepository instance, StoryDataSource storyModel) {
    instance.storyModel = storyModel;
  }
}
