/*
 * Dagger factory that gets the repository from the module's createStoryItemBuilder on each get
 * call and throws NullPointerException on a null result. Wrapped in DoubleCheck, it runs once per
 * component.
 */
package app.profile.basicinfo.hey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<HeyStoryRepository> {
  private final HeyBuilder.PresenterModule module;

  public RepositoryFactory(HeyBuilder.PresenterModule module) {
    this.module = module;
  }

  @Override
  public HeyStoryRepository get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(HeyBuilder.PresenterModule module) {
    return new RepositoryFactory(module);
  }

  public static HeyStoryRepository provideRepository(HeyBuilder.PresenterModule instance) {
    HeyStoryRepository provided = instance.createStoryItemBuilder();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
