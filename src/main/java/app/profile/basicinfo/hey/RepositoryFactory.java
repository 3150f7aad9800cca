package app.profile.basicinfo.hey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<HeyStoryRepository> {
  private final HeyStoryBuilder.HeyStoryModule module;

  public RepositoryFactory(HeyStoryBuilder.HeyStoryModule module) {
    this.module = module;
  }

  @Override
  public HeyStoryRepository get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(HeyStoryBuilder.HeyStoryModule module) {
    return new RepositoryFactory(module);
  }

  /**
   * A null from the module's repository() throws here instead of being injected. The component
   * wraps this factory in DoubleCheck, so it runs once per component.
   */
  public static HeyStoryRepository provideRepository(HeyStoryBuilder.HeyStoryModule instance) {
    HeyStoryRepository provided = instance.repository();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
