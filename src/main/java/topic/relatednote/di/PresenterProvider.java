/*
 * Dagger factory that supplies the presenter from the module's presenter() method. get() calls the
 * module each time, and the component wraps it in DoubleCheck so one presenter serves each
 * component.
 */
package topic.relatednote.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterProvider implements Factory<TopicRelatedNotePresenter> {
  public final TopicRelatedNoteBuilder.TopicRelatedNoteModule module;

  public PresenterProvider(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    this.module = module;
  }

  @Override
  public TopicRelatedNotePresenter get() {
    return providePresenter(module);
  }

  public static PresenterProvider create(TopicRelatedNoteBuilder.TopicRelatedNoteModule module) {
    return new PresenterProvider(module);
  }

  /**
   * A null presenter throws NullPointerException here.
   */
  public static TopicRelatedNotePresenter providePresenter(TopicRelatedNoteBuilder.TopicRelatedNoteModule instance) {
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
