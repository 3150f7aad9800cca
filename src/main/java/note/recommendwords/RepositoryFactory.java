/*
 * Provider for the repository that calls the module's provideRepo() on every get and throws
 * NullPointerException on a null result. Single-instance reuse comes from the DoubleCheck wrapper
 * the component applies, not from this factory.
 */
package note.recommendwords;

import app.note.recommend.repo.NoteRecommendRemote;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<NoteRecommendRemote> {
  private final NoteRecommendWordsBuilder.Module module;

  public RepositoryFactory(NoteRecommendWordsBuilder.Module module) {
    this.module = module;
  }

  @Override
  public NoteRecommendRemote get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(NoteRecommendWordsBuilder.Module module) {
    return new RepositoryFactory(module);
  }

  public static NoteRecommendRemote provideRepository(NoteRecommendWordsBuilder.Module instance) {
    return Preconditions.checkNotNull(
        instance.provideRepo(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
