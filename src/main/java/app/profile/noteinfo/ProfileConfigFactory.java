package app.profile.noteinfo;

import app.profile.source.ProfileConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the router's settings as ProfileConfig. The component wraps it in DoubleCheck, so the
 * router is asked once.
 */
public final class ProfileConfigFactory implements Factory<ProfileConfig> {
  public final NoteInfoBuilder.NoteInfoRouter module;

  public ProfileConfigFactory(NoteInfoBuilder.NoteInfoRouter module) {
    this.module = module;
  }

  public static ProfileConfigFactory create(NoteInfoBuilder.NoteInfoRouter module) {
    return new ProfileConfigFactory(module);
  }

  public static ProfileConfig provideConfig(NoteInfoBuilder.NoteInfoRouter instance) {
    // If the router returns null settings, this throws NullPointerException instead of injecting
    // them.
    return Preconditions.checkNotNull(instance.provideActivitySettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProfileConfig get() {
    return provideConfig(module);
  }
}
