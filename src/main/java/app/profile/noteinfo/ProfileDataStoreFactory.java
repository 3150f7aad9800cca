/*
 * Supplies ProfileUserInfoForTrack by calling the module's provideUserInfoForTrack.
 */
package app.profile.noteinfo;

import app.profile.status.ProfileUserInfoForTrack;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDataStoreFactory implements Factory<ProfileUserInfoForTrack> {
  public final NoteInfoBuilder.NoteInfoModule module;

  public ProfileDataStoreFactory(NoteInfoBuilder.NoteInfoModule module) {
    this.module = module;
  }

  public static ProfileDataStoreFactory create(NoteInfoBuilder.NoteInfoModule module) {
    return new ProfileDataStoreFactory(module);
  }

  public static ProfileUserInfoForTrack provideDataStore(NoteInfoBuilder.NoteInfoModule instance) {
    // A null result throws a NullPointerException with this message. Each call runs the module
    // method again, so a single shared instance relies on the component's DoubleCheck wrapper.
    return Preconditions.checkNotNull(instance.provideUserInfoForTrack(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProfileUserInfoForTrack get() {
    return provideDataStore(module);
  }
}
