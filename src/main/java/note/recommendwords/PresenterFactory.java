/*
 * Provider for the presenter that calls the module's presenter() on every get and throws
 * NullPointerException if it returns null. Reuse comes from the DoubleCheck wrapper applied in the
 * component, not from here.
 */
package note.recommendwords;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<NoteRecommendWordsPresenter> {
  private final NoteRecommendWordsBuilder.Module module;

  public PresenterFactory(NoteRecommendWordsBuilder.Module module) {
    this.module = module;
  }

  @Override
  public NoteRecommendWordsPresenter get() {
    return providePresenter(module);
  }

  public static PresenterFactory create(NoteRecommendWordsBuilder.Module module) {
    return new PresenterFactory(module);
  }

  public static NoteRecommendWordsPresenter providePresenter(NoteRecommendWordsBuilder.Module instance) {
    return Preconditions.checkNotNull(
        instance.presenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
