/*
 * Supplies NoteInfoPresenter by calling the module's presenter().
 */
package app.profile.noteinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilePresenterFactory implements Factory<NoteInfoPresenter> {
  public final NoteInfoBuilder.NoteInfoModule module;

  public ProfilePresenterFactory(NoteInfoBuilder.NoteInfoModule module) {
    this.module = module;
  }

  public static ProfilePresenterFactory create(NoteInfoBuilder.NoteInfoModule module) {
    return new ProfilePresenterFactory(module);
  }

  public static NoteInfoPresenter providePresenter(NoteInfoBuilder.NoteInfoModule instance) {
    // A null result throws a NullPointerException with this message. Each call asks the module
    // again, so reuse comes from the component's DoubleCheck.
    return Preconditions.checkNotNull(instance.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NoteInfoPresenter get() {
    return providePresenter(module);
  }
}
