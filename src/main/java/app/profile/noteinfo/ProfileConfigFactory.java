/*
 * Supplies ProfileConfig by calling the module's provideActivitySettings.
 */
package app.profile.noteinfo;

import app.profile.source.ProfileConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileConfigFactory implements Factory<ProfileConfig> {
  public final NoteInfoBuilder.NoteInfoModule module;

  public ProfileConfigFactory(NoteInfoBuilder.NoteInfoModule module) {
    this.module = module;
  }

  public static ProfileConfigFactory create(NoteInfoBuilder.NoteInfoModule module) {
    return new ProfileConfigFactory(module);
  }

  public static ProfileConfig provideConfig(NoteInfoBuilder.NoteInfoModule instance) {
    // A null result throws a NullPointerException with this message. Each call runs the module
    // method again, so caching relies on the component's DoubleCheck.
    return Preconditions.checkNotNull(instance.provideActivitySettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProfileConfig get() {
    return provideConfig(module);
  }
}
