package app.profile.noteinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the presenter from the router and does no caching itself. The component wraps it in
 * DoubleCheck, so the router is asked only once.
 */
public final class ProfilePresenterFactory implements Factory<NoteInfoPresenter> {
  public final NoteInfoBuilder.NoteInfoRouter module;

  public ProfilePresenterFactory(NoteInfoBuilder.NoteInfoRouter module) {
    this.module = module;
  }

  public static ProfilePresenterFactory create(NoteInfoBuilder.NoteInfoRouter module) {
    return new ProfilePresenterFactory(module);
  }

  public static NoteInfoPresenter providePresenter(NoteInfoBuilder.NoteInfoRouter instance) {
    // If the router returns a null presenter, this throws NullPointerException instead of
    // injecting it.
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NoteInfoPresenter get() {
    return providePresenter(module);
  }
}
