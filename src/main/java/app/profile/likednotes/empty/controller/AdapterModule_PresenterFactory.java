/*
 * Asks the held module for a presenter on every get, without caching, and throws if the module
 * returns null.
 */
package app.profile.likednotes.empty.controller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the liked-note card's presenter from the AdapterModule.
 */
public final class AdapterModule_PresenterFactory implements Factory<LikedNotePresenter> {
  public final LikedNoteModule.AdapterModule module;

  public AdapterModule_PresenterFactory(LikedNoteModule.AdapterModule module) {
    this.module = module;
  }

  @Override
  public LikedNotePresenter get() {
    return Preconditions.checkNotNull(module.presenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor with the module.
   */
  public static AdapterModule_PresenterFactory create(LikedNoteModule.AdapterModule module) {
    return new AdapterModule_PresenterFactory(module);
  }
}
